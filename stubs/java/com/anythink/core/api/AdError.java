// Stand-in for the TopOn ad SDK's AdError (not the real SDK).
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String printStackTrace() {
        return "AdError: " + desc;
    }
}
