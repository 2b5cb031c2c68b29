/*
 * Runs on its own thread to turn one AdInfo into a single log record and pass it to ShareLogTask
 * for sending. The source is read from the preferences and resolved from SourceProvider when none
 * is stored.
 */
package com.minebex.player.logging;

import android.content.Context;
import android.text.TextUtils;

import com.minebex.player.config.source.SourceProvider;
import com.minebex.player.utils.Preferences;
import com.fw.basemodules.ads.model.AdInfo;

import me.onemobile.data.DataArray;
import me.onemobile.data.DataException;
import me.onemobile.data.DataObject;

public final class LogLauncher extends Thread {
    final Context context;
    final AdInfo adInfo;

    public LogLauncher(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    @Override
    public final void run() {
        DataArray event = new DataArray();
        String source = Preferences.getInstance(this.context).prefs.getString("SOURCE_RETURN_FROM_SERVER", "");
        // Fall back to the locally resolved source and remember it
        if (TextUtils.isEmpty(source)) {
            source = SourceProvider.getSource(this.context);
            if (!TextUtils.isEmpty(source)) {
                Preferences.getInstance(this.context).saveServerSource(source);
            }
        }
        try {
            DataObject data = new DataObject();
            data.put("logType", 1);
            data.put("placement", this.adInfo.placement);
            data.put("source", source);
            data.put("adType", this.adInfo.adType);
            data.put("count", 1);
            // With group "g", name "n" and index 2 the id is "g-n-2"; a negative index leaves
            // "g-n".
            String slotId = this.adInfo.slotGroup + "-" + this.adInfo.slotName;
            if (this.adInfo.slotIndex >= 0) {
                slotId = slotId + "-" + this.adInfo.slotIndex;
            }
            data.put("slotId", slotId);
            event.add(data);
        } catch (DataException e) {
            // If a put fails, the record is never added, and the empty array is still sent below.
            e.printStackTrace();
        }
        new ShareLogTask(this.context, event).start();
    }
}
