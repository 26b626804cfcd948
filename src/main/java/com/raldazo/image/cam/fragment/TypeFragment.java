/*
 * Shows one image category in a three-column grid and hands the tapped item to a
 * DataModelListener. newInstance puts the category name in the arguments and sets the listener on
 * the instance. initView reads the name and sets up the grid, then loads the category's models on
 * a background thread and pushes them to the adapter on the UI thread. A tap reaches the listener
 * only once all-files storage access is granted, and a dialog asks the user first when it is not.
 */
package com.raldazo.image.cam.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldazo.image.cam.util.DataModelListener;
import com.raldazo.image.cam.util.ImageRepository;
import com.raldazo.image.cam.util.PermissionHelper;
import com.raldazo.image.cam.ad.AdFragment;
import com.raldazo.image.cam.adapter.TypesAdapter;
import com.raldazo.image.cam.decoration.GridSpaceItemDecoration;
import com.raldazo.image.cam.entity.DataModel;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import original.image.cam.R;

/**
 * 类型分类中的一个类型，按 fileName 显示该分类的图片
 */
public class TypeFragment extends AdFragment {
    @BindView(R.id.list1)
    RecyclerView list1;

    /**
     * Replaced in initView by the "fileName" argument, so the switch in loadModels sees whatever
     * newInstance was given; a null there would throw.
     */
    private String fileName = "风景";
    private List<DataModel> models = new ArrayList<>();
    private TypesAdapter adapter;
    private DataModelListener listener;
    /**
     * Held in a field so the permission callback, which runs later, can still report the item that
     * was tapped.
     */
    private DataModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initView() {
        fileName = getArguments().getString("fileName");
        adapter = new TypesAdapter();
        list1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10),
                com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getContext(), 10)));
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        startLoading();
    }

    private void startLoading() {
        // The Thread is built now but started only when the posted method reference runs, after
        // the list's pending UI work. Loading then runs off the main thread.
        list1.post(new Thread(() -> {
            loadModels();
        })::start);
    }

    private void loadModels() {
        switch (fileName) {
            // One fixed category name uses the animal loader; every other name goes to the general
            // loader.
            case "动物":
                models = ImageRepository.loadAnimalImages(this.fileName);
                break;
            default:
                models = ImageRepository.loadImages(this.fileName);
                break;
        }
        // Adapter updates must happen on the UI thread, hence the hop back from the loading
        // thread.
        getActivity().runOnUiThread(() -> refreshAdapter());
    }

    public static TypeFragment newInstance(int type, String fileName, DataModelListener listener) {
        TypeFragment fragment = new TypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("fileName", fileName);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onModelSelected(selectedModel);
        }
    }

    private void onPermissionConfirmed(QMUIDialog dialog, int which) {
        // notifySelected is passed as the callback, so on this path the listener hears of the tap
        // only through the permission request.
        PermissionHelper.request(getActivity(), () -> notifySelected(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        dialog.dismiss();
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        selectedModel = this.adapter.getItem(position);
        // With access already granted, the tap goes straight to the listener. Otherwise a dialog
        // explains the storage use, and only its confirming action goes on to request the
        // permission.
        if (XXPermissions.isGranted(getContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (this.listener != null) {
                this.listener.onModelSelected(selectedModel);
            }
            return;
        }
        new QMUIDialog.MessageDialogBuilder(getContext())
                .setTitle("使用该功能需要以下权限：")
                .setMessage("存储权限/照片权限说明:用于在保存壁纸场景中读取和写入相册和文件内容")
                .addAction("否", (dialog, which) -> dialog.dismiss())
                .addAction("是", (dialog, which) -> onPermissionConfirmed(dialog, which))
                .show();
    }

    private void refreshAdapter() {
        adapter.setList(models);
    }

    public void setListener(DataModelListener listener) {
        this.listener = listener;
    }
}
