package com.aldato.appv2.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.aldato.util.TagFactoryUtils;

/**
 * Ensures that:
 * <ol>
 *     <li>user is logged in/has credentials</li>
 *     <li>both typeReportRepo and attributeRepo are non empty</li>
 * </ol>
 *
 * If no credentials fire toast and finish()
 * Load data if either repos are empty
 * If repos are empty fire toast and finish()
 * Else call onDataLoaded()
 *
 */
public abstract class BaseWidgetActivity extends BaseActivity
{
    private static final String TAG = TagFactoryUtils.getTag(BaseWidgetActivity.class);

    /**
     * Hook run on the UI thread just before the background restore starts. It is called only when
     * a restore is needed, never when both repositories already hold data.
     */
    protected void preLoadData()
    {
    }

    /**
     * Called on the UI thread only once both repositories are non empty, either straight from
     * onCreate or after the restore.
     */
    protected void onDataLoaded()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!preferenceHelper.hasCredentials())
        {
            Toast.makeText(this, languageManager.translate("no_credentials"), Toast.LENGTH_LONG).show();
            finish();
        }
        else
        {
            // Both repositories must hold data to skip the restore; one empty repository is enough
            // to reload.
            if(typeReportRepository.isEmpty() || attributeRepository.isEmpty())
            {
                loadData();
            }
            else
            {
                onDataLoaded();
            }
        }
    }

    /**
     * Restores the repositories in the background, then calls onDataLoaded()
     * if both are non empty, otherwise shows a toast and calls finish().
     */
    private void loadData()
    {
        preLoadData();
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    typeReportRepository.restore();
                    // The tree also fills attributeRepository, which the UI check below requires.
                    networkRepository.restoreTree();

                    Log.d(TAG, String.format("typeReportRepo size:  %d attributeRepo size: %d",
                            typeReportRepository.size(), attributeRepository.size()));
                }
                catch(Exception e)
                {
                    // the result is checked on the UI thread below
                }
                finally
                {
                    // Posted from finally so that a failed restore still ends in onDataLoaded() or
                    // finish().
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(!typeReportRepository.isEmpty() && !attributeRepository.isEmpty())
                            {
                                onDataLoaded();
                            }
                            else
                            {
                                Toast.makeText(BaseWidgetActivity.this, languageManager.translate("restore_data_empty"), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }
}
