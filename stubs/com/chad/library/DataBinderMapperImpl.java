// Stand-in for the binding mapper of BaseRecyclerViewAdapterHelper (not served by any registry).
package com.chad.library;

/** No binding layouts either, so the same answers as the adapters library's mapper. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
