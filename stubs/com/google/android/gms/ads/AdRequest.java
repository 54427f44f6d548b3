package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request (the SDK is not served here): an empty value made by its
 * Builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
