/*
 * One-method callback through which a chosen DataModel is passed on.
 */
package com.raldazo.image.cam.util;

import com.raldazo.image.cam.entity.DataModel;

public interface DataModelListener {
    void onModelSelected(DataModel model);
}
