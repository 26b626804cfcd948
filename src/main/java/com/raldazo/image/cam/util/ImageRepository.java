/*
 * Reads the bundled image list line by line on every call and keeps the rows whose first
 * tab-separated field equals the category, wrapping each address in a DataModel. The banner and
 * animal loaders simply delegate to loadImages.
 */
package com.raldazo.image.cam.util;

import com.raldazo.image.cam.App;
import com.raldazo.image.cam.entity.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper images by category, read from assets/wallpaper/images.txt (lines
 * "<category>\t<image address>").
 */
public class ImageRepository {
    public static List<DataModel> getBannerImages(String category) {
        return loadImages(category);
    }

    public static List<DataModel> loadAnimalImages(String category) {
        return loadImages(category);
    }

    /**
     * The images of the category, in file order.
     */
    public static List<DataModel> loadImages(String category) {
        List<DataModel> models = new ArrayList<>();
        // The asset is reopened and read in full each time; nothing is cached between calls.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getInstance().getAssets().open("wallpaper/images.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split("\t");
                // The match is exact and case-sensitive; e.g. the line "beach\tw/0.png" splits
                // into ["beach", "w/0.png"] and is kept only for category "beach".
                if (parts[0].equals(category)) models.add(new DataModel(parts[1]));
            }
        } catch (IOException e) {
            // A missing or unreadable asset ends in an unchecked exception, not an empty list.
            throw new RuntimeException(e);
        }
        return models;
    }
}
