package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdRequest (no registry serves the SDK, and ad services are not
 * rebuilt here): built through its Builder, it asks for nothing anywhere.
 */
public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {

        /**
         * The id is ignored here; the real builder marks that device for test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
