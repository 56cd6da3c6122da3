// Stands in for FastBle (com.clj.fastble): BleScanRuleConfig, here only the scan time-out.
package com.clj.fastble.scan;

/**
 * Time-out only; FastBle's also filters by name, MAC and service.
 */
public class BleScanRuleConfig {
    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {
        private long timeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = timeOut;
            return config;
        }
    }
}
