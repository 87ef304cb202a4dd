// Stand-in for the TopOn ad SDK's ATMediationRequestInfo (not the real SDK).
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
    protected String adSourceId = "";

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
