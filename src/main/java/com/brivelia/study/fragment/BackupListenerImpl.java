/*
 * Reacts to backup callbacks for MainFrag. A removal queues two of the fragment's runnables on its
 * shared background handler, and a load starts BackupService.
 */
package com.brivelia.study.fragment;

import android.content.Intent;

import com.brivelia.dev.common.bgtask.BackupService;
import com.brivelia.study.ui.BackupListener;

class BackupListenerImpl implements BackupListener
{
    final MainFrag fragment;

    BackupListenerImpl(MainFrag fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRemoved()
    {
        // A Handler runs its posts in order, so fetchItemsRunnable runs before
        // recordRefreshRunnable.
        MainFrag.backgroundHandler.post(fragment.fetchItemsRunnable);
        MainFrag.backgroundHandler.post(fragment.recordRefreshRunnable);
    }

    @Override
    public void onLoaded()
    {
        fragment.getActivity().startService(new Intent(fragment.getActivity(), BackupService.class));
    }
}
