package com.fw.basemodules.ads.model;

/**
 * Stand-in for the ad SDK's ad description, which can't be had here.
 */
public class AdInfo {
    public String placement;
    public int adType;
    public String slotGroup;
    public String slotName;
    public int slotIndex;
}
