// Stand-in for Transferee's TransferConfig (com.hitomi.tilibrary.transfer), which no registry here serves:
// the image URLs to show large and the index to start at.
package com.hitomi.tilibrary.transfer;

import java.util.List;

public class TransferConfig {
    private List<String> sourceImageList;
    private int nowThumbnailIndex;

    public static Builder build() {
        return new Builder();
    }

    public List<String> getSourceImageList() {
        return sourceImageList;
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceImageList(List<String> sourceImageList) {
            config.sourceImageList = sourceImageList;
            return this;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
