package com.valrabex.lib.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.androidex.http.params.HttpTaskParams;
import com.androidex.view.ExDecorView;
import com.valrabex.bt.activity.aframe.HttpTaskHolder;
import com.valrabex.lib.http.HttpTaskListener;
import com.valrabex.lib.stat.Analytics;

import java.io.Serializable;

/**
 * Base of the app's fragments. Its view is an ExDecorView whose title bar lies over the content
 * (the screen leaves room for it with getTitleBarHeight). Setting the content view runs initData,
 * initTitleView and initContentView at once, in that order (initFrame runs them once per view);
 * requests run per type and end with the fragment.
 */
public abstract class JzydFragment extends Fragment {

    private final HttpTaskHolder httpTasks = new HttpTaskHolder();
    private ExDecorView decorView;
    private boolean frameInited;

    protected abstract void initData();

    protected abstract void initTitleView();

    protected abstract void initContentView();

    /** Whether the title bar lies over the content rather than above it. */
    protected boolean isTitleOverlay() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        decorView = new ExDecorView(getActivity(), isTitleOverlay());
        frameInited = false;
        return decorView;
    }

    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getActivity()).inflate(layoutResID, decorView, false));
    }

    public void setContentView(View view) {
        decorView.setContentView(view);
        initFrame();
    }

    /** Runs initData, initTitleView and initContentView, once per view. */
    protected void initFrame() {
        if (!frameInited) {
            frameInited = true;
            initData();
            initTitleView();
            initContentView();
        }
    }

    public View findViewById(int id) {
        return decorView == null ? null : decorView.findViewById(id);
    }

    public ExDecorView getFrameView() {
        return decorView;
    }

    public View getTitleBar() {
        return decorView.getTitleBar();
    }

    public int getTitleBarHeight() {
        return decorView.getTitleBarHeight();
    }

    public void executeHttpTask(int type, HttpTaskParams request, HttpTaskListener listener) {
        httpTasks.execute(type, request, listener);
    }

    public boolean isHttpTaskRunning(int type) {
        return httpTasks.isRunning(type);
    }

    public void abortHttpTask(int type) {
        httpTasks.abort(type);
    }

    /** True once the fragment is leaving its activity, or the activity is finishing. */
    public boolean isFinishing() {
        Activity activity = getActivity();
        return activity == null || activity.isFinishing() || isRemoving() || isDetached();
    }

    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void trackEvent(String event) {
        Analytics.onEvent(getActivity(), event);
    }

    public void trackEvent(String event, String label) {
        Analytics.onEvent(getActivity(), event, label);
    }

    public void showToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public String simpleTag() {
        return getClass().getSimpleName();
    }

    /** Unregisters a receiver that may not be registered. */
    public void unregisterReceiverSafely(BroadcastReceiver receiver) {
        try {
            getActivity().unregisterReceiver(receiver);
        } catch (RuntimeException e) {
            // not registered, or the fragment has no activity any more
        }
    }

    private Bundle args() {
        return getArguments() == null ? Bundle.EMPTY : getArguments();
    }

    public Serializable getArgumentSerializable(String key) {
        return args().getSerializable(key);
    }

    public String getArgumentString(String key) {
        return args().getString(key);
    }

    public boolean getArgumentBoolean(String key) {
        return args().getBoolean(key);
    }

    public int getArgumentInt(String key) {
        return args().getInt(key);
    }

    public String[] getArgumentStringArray(String key) {
        return args().getStringArray(key);
    }

    @Override
    public void onDestroy() {
        httpTasks.abortAll();
        super.onDestroy();
    }
}
