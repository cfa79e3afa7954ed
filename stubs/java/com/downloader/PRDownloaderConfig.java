// Stand-in for PRDownloader's PRDownloaderConfig (com.downloader), not served by any registry.
package com.downloader;

public class PRDownloaderConfig {
    final int readTimeout;
    final int connectTimeout;

    private PRDownloaderConfig(Builder builder) {
        readTimeout = builder.readTimeout;
        connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Only timeouts here; the library's builder also sets user agent, HTTP client, database use.
     */
    public static class Builder {
        private int readTimeout = 20000;
        private int connectTimeout = 20000;

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
