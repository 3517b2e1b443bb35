// Stand-in for uCrop's crop fragment (later uCrop versions; not in the served 2.2.0): only its
// result type, which UCropFragmentCallback names.
package com.yalantis.ucrop;

public class UCropFragment {

    public static class UCropResult {
    }
}
