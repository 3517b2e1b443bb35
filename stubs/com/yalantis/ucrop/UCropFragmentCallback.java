// Stand-in for uCrop's fragment callback (later uCrop versions; not in the served 2.2.0), with
// the two methods the editor screen implements. Nothing in 2.2.0 calls it.
package com.yalantis.ucrop;

public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
