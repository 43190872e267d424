/*
 * Downloads a gzip-compressed JSON reply keyed by the device id and inflates it into a string.
 * When that string is non-empty, it is parsed once and handed to DataHelper.saveRecord with each
 * stored record of the current channel and of fragment.currentId. The finally block closes the
 * streams and, if opened, the MediaRecordStore. Any error, such as a bad gzip header or bad JSON,
 * is only printed, which can leave some records saved and others not.
 */
package com.brivelia.study.fragment;

import android.text.TextUtils;

import com.brivelia.common.module.ModuleHelper;
import com.brivelia.dev.common.util.AppUtils;
import com.brivelia.dev.common.http.HttpUtils;
import com.brivelia.study.config.DataHelper;
import com.brivelia.study.config.StudyApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

import net.elnerex.v2.extra.media.model.MediaRecordStore;
import net.elnerex.v2.extra.media.model.RecordItem;

import org.json.JSONObject;

class LoadGzipDataTask implements Runnable
{
    final MainFrag fragment;

    LoadGzipDataTask(MainFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        InputStream is = null;
        GZIPInputStream gin = null;
        ByteArrayOutputStream baos = null;
        MediaRecordStore store = null;
        try
        {
        	String url = String.format(StudyApiUrls.vodRemindUrl, AppUtils.getDeviceId(fragment.getActivity()));
            is = HttpUtils.getStream(HttpUtils.request(url, null, null, 18));
            // A null stream skips inflating, parsing and saving entirely.
            if (is != null)
            {
                gin = new GZIPInputStream(is);
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                int len = 0;
                // Copies the inflated bytes in 1024-byte chunks until read returns -1 at the end
                // of the gzip data.
                while ((len = gin.read(buf)) != -1)
                {
                    baos.write(buf, 0, len);
                }
                String json = baos.toString();
                if (!TextUtils.isEmpty(json))
                {
                    JSONObject obj = new JSONObject(json);
                    // The store is opened only after a non-empty reply, so the finally block
                    // closes it only in that case.
                    store = MediaRecordStore.getInstance(fragment.getActivity());
                    List<RecordItem> chs = store.getChannelRecords(ModuleHelper.getChannel(fragment.getActivity().getApplicationContext()));
                    List<RecordItem> items = store.getCurrentRecords(fragment.currentId);
                    // Channel records are saved first, then the records for currentId, each with
                    // the same parsed object. An entry present in both lists is passed to
                    // saveRecord twice.
                    if (chs.size() > 0)
                        for (int i = 0; i < chs.size(); i++)
                        {
                            RecordItem what = chs.get(i);
                            DataHelper.saveRecord(fragment.currentId, store, obj, what);
                        }
                    if (items.size() > 0)
                        for (int i = 0; i < items.size(); i++)
                        {
                            RecordItem what = items.get(i);
                            DataHelper.saveRecord(fragment.currentId, store, obj, what);
                        }
                }
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        } finally
        {
            AppUtils.close(is);
            AppUtils.close(gin);
            AppUtils.close(baos);
            if (store != null)
            {
                store.close();
            }
        }
    }
}
