package net.elnerex.v2.extra.media.impl;

import android.text.TextUtils;

/**
 * identifies a stream by priority, url and decodeType
 */
public class StreamKey {
    public int priority = -1;
    public String url = null;
    public int decodeType = 100;

    public StreamKey() {
        super();
    }

    public StreamKey(String url, int decodeType) {
        this.url = url;
        this.decodeType = decodeType;
    }

    @Override
    public boolean equals(Object o) {
        try {
            if (o != null && o instanceof StreamKey) {
                StreamKey key = (StreamKey) o;
                // equal when priority and decodeType match and both urls are the same
                // non-empty string; otherwise falls back to identity
                if (priority == key.priority && decodeType == key.decodeType && !TextUtils.isEmpty(key.url)
                        && key.url.equals(url))
                    return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
