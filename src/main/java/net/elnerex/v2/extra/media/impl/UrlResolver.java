/*
 * Resolves the play addresses for a NomalControlFragment's originUrl on a worker thread. A file
 * URL, or a source marked by the "from" argument, is used directly as a single type-2 entry; any
 * other URL is fetched through VideoDataLoader. The list is cached under originUrl, its first
 * entry becomes currentUrl, and the result is posted as message 109.
 */
package net.elnerex.v2.extra.media.impl;

import android.net.Uri;
import android.os.Message;

import com.brivelia.dev.common.util.AppUtils;

import java.util.ArrayList;

import net.elnerex.v2.extra.media.model.VideoDataLoader;
import net.elnerex.v2.extra.media.model.VideoUrl;

class UrlResolver implements Runnable {
    final NomalControlFragment fragment;

    UrlResolver(NomalControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without a valid state, nothing is resolved and only the false result is posted.
        boolean resolved = fragment.state != null ? fragment.state.isValid() : false;
        if (resolved) {
            Uri uri = Uri.parse(fragment.originUrl);
            // The scheme is compared ignoring case, so "FILE" also matches.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                final VideoUrl url = new VideoUrl();
                url.link = fragment.originUrl;
                url.type = 2;
                final ArrayList<VideoUrl> urls = new ArrayList<VideoUrl>();
                urls.add(url);
                fragment.urlCache.put(fragment.originUrl, urls);
                fragment.currentUrl = url;
            } else if ("baidu".equals(fragment.arguments.getString("from"))) {
                System.out.println("from baidu~~~~~~~~~~~");
                String cookie = fragment.arguments.getString("Cookie");
                // The Cookie argument is appended to the URL, and the cache key becomes the URL
                // with the cookie added.
                fragment.originUrl = AppUtils.appendCookie(cookie, fragment.originUrl);
                System.out.println("mOriginUrl >>" + fragment.originUrl);
                final VideoUrl url = new VideoUrl();
                url.link = fragment.originUrl;
                url.type = 2;
                final ArrayList<VideoUrl> urls = new ArrayList<VideoUrl>();
                urls.add(url);
                fragment.urlCache.put(fragment.originUrl, urls);
                fragment.currentUrl = url;
            } else {
                ArrayList<VideoUrl> urls = VideoDataLoader.fetchVideoUrls(fragment.context, fragment.originUrl);
                // An empty or null list counts as a failure and leaves the cache and currentUrl
                // untouched.
                resolved = urls != null && !urls.isEmpty();
                if (resolved) {
                    fragment.urlCache.put(fragment.originUrl, urls);
                    fragment.currentUrl = urls.get(0);
                }
            }
        }
        // The Boolean in obj tells the handler whether currentUrl was set.
        Message message = fragment.handler.obtainMessage(109, resolved);
        fragment.handler.sendMessage(message);
    }
}
