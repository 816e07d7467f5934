/*
 * Stand-in for the ad service SDK's AdSlot (the ad service is not rebuilt here): what an ad
 * request asks for. Express sizes are in dp, image sizes in px.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int imageWidth;
    int imageHeight;
    float expressWidth;
    float expressHeight;
    int orientation;
    String rewardName;
    int rewardAmount;
    String userId;
    int adCount = 1;

    @Override
    public String toString() {
        return "codeId=" + codeId + " express=" + expressWidth + "x" + expressHeight + " image=" + imageWidth
                + "x" + imageHeight + " orientation=" + orientation + " reward=" + rewardName + "x" + rewardAmount
                + " userId=" + userId + " adCount=" + adCount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The flag is dropped here, whereas the real AdSlot.Builder keeps it for the slot.
         */
        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        /**
         * The extra string is dropped here, whereas the real AdSlot.Builder stores it on the slot.
         */
        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
