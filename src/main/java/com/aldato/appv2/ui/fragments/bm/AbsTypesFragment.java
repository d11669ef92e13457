/*
 * Abstract fragment that shows a list of TypeReportItem, supplied by a subclass, in a
 * CustomRecyclerView grid. The grid has one column in portrait and two in landscape, a full-width
 * footer row and drag-to-reorder through ItemTouchHelper. onPostViewCreate builds the layout
 * manager, the touch callback, the optional footer and the adapter in that order, so the callback
 * exists by the time the adapter is handed to it. Refresh events from EventBus are throttled and
 * deferred while the list scrolls. A scroll listener keeps the scrolling flag up to date and, once
 * the list is idle, posts a delayed message to TypeHandler, which calls postRefreshAdapter. The
 * listener and the bus are attached in onResume and removed in onPause and onStop.
 */
package com.aldato.appv2.ui.fragments.bm;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.aldato.appv2.R;
import com.aldato.appv2.listeners.RearrangeListener;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterEvent;
import com.aldato.appv2.ui.adapters.controllers.GenericAdapterImp;
import com.aldato.appv2.ui.adapters.controllers.GenericItemDecorator2;
import com.aldato.appv2.ui.fragments.BaseFragment;
import com.aldato.appv2.ui.fragments.controller.viewcontrollers.ViewController;
import com.aldato.customview.CustomRecyclerView;
import com.aldato.helper.TouchHelperCallbackImp;
import com.aldato.model.event.Event;
import com.aldato.model.event.ObjectListRefresh;
import com.aldato.model.typereport.TypeReportItem;
import com.aldato.util.TagFactoryUtils;
import com.aldato.util.TypeFaceUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * Base class for Types.
 * Sets adapter to RecyclerView and handles drag and refresh events.
 */

public abstract class AbsTypesFragment extends BaseFragment implements GenericAdapterEvent,
    RearrangeListener {

  private static final String TAG = TagFactoryUtils.getTag(AbsTypesFragment.class);

  /**
   * This is the only message code that TypeHandler acts on.
   */
  private final static int WHAT_POST_REFRESH_ADAPTER = 1;
  /**
   * Event type 11 is ignored if it arrives sooner than this many milliseconds after the last
   * postRefreshAdapter refresh.
   */
  private static final long DELAY_TO_UPDATE_SINCE_LAST = 1500l;

  /**
   * Delay in milliseconds before the postponed refresh runs once scrolling stops.
   */
  private static final long ADAPTER_REFRESH_DELAY_MILLIS = 400l;

  @Inject EventBus eventBus;
  @Inject TypeFaceUtils typeFaceUtils;

  @InjectView(R.id.recyclerView) CustomRecyclerView recyclerView;
  protected GenericItemDecorator2 genericItemDecorator;
  protected RecyclerView.LayoutManager layoutManager;
  GenericAdapterImp adapter;

  protected View footer;
  TouchHelperCallbackImp tHCallbackImp;
  ItemTouchHelper touchHelper;
  private TypeHandler handler;
  private RecyclerScrollerListener listener;
  /**
   * Epoch milliseconds of the last refresh done by postRefreshAdapter. It stays 0 until the first
   * one, so the first type 11 event always passes the 1500 ms check.
   */
  private long longLastRefresh;

  /**
   * scrolling mirrors the RecyclerView scroll state. postponeNotifyAdapter marks a refresh that
   * was skipped during a scroll. wasPaused forces a full notify on the next onResume.
   */
  private boolean scrolling;
  private boolean postponeNotifyAdapter;
  private boolean wasPaused;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Both helpers hold the fragment through a WeakReference, so a pending message or an attached
    // listener does not keep it reachable. They must exist before onResume adds the listener.
    handler = new TypeHandler(this);
    listener = new RecyclerScrollerListener(this);
  }

  /**
   * Subclasses return true to have setFooterFullSpan run during onPostViewCreate. It runs after
   * initAddNewDeviceButton, so a footer set there is already present.
   */
  protected boolean isFooterFullSpam() {
    return false;
  }

  @Override protected void onPostViewCreate() {
    initRecyclerView();
    addItemTouchHelper();
    // When the boolean resource zipatile is true, initAddNewDeviceButton is skipped and footer
    // keeps its previous value.
    if (!getResources().getBoolean(R.bool.zipatile)) {
      initAddNewDeviceButton();
    }

    if (isFooterFullSpam()) {
      setFooterFullSpan();
    }

    // This step runs last because it needs the layout manager and the touch callback created
    // above.
    setAdapterToRecyclerView();
  }

  /**
   * Makes footer full span by setting full span flag to {@code StaggeredGridLayoutManager}.
   */
  private void setFooterFullSpan() {
    if (footer != null) {
      StaggeredGridLayoutManager.LayoutParams p =
          new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
      p.setFullSpan(true);
      footer.setLayoutParams(p);
    }
  }

  /**
   * Checks if {@link #scrolling} is set to false and does {@code dataHasChangedNotify()} only
   * in that case. If it is {@code true} then postponed Refreshing is done later.
   */
  public void postRefreshAdapter() {
    // While scrolling, or with no adapter, nothing changes: postponeNotifyAdapter keeps its value,
    // so the scroll listener can schedule the refresh again when the list goes idle.
    if (!scrolling) {
      if (adapter != null) {
        adapter.dataHasChangedNotify();
        longLastRefresh = System.currentTimeMillis();
        postponeNotifyAdapter = false;
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Paired with addOnScrollListener in onResume, so the listener is attached only between resume
    // and pause.
    recyclerView.removeOnScrollListener(listener);
    wasPaused = true;
  }

  @Override public void onStop() {
    super.onStop();
    // The touch callback is unregistered as well. onResume registers each one only if it is not
    // already registered, so a resume without a stop does not register twice.
    eventBus.unregister(this);
    eventBus.unregister(tHCallbackImp);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The subclass's list is emptied before the adapter built on it is reset. A null list is
    // skipped.
    List<TypeReportItem> list = provideTypesList();
    if (list != null) list.clear();
    if (adapter != null) {
      adapter.reset();
    }
  }

  @Override public void onResume() {
    super.onResume();
    recyclerView.addOnScrollListener(listener);
    // The listener was detached while paused, so the flag is recomputed here. Any state other than
    // idle counts as scrolling.
    scrolling = recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    if (!eventBus.isRegistered(this)) eventBus.register(this);
    if (!eventBus.isRegistered(tHCallbackImp)) eventBus.register(tHCallbackImp);
    // After each pause, the first resume runs a full notifyDataSetChanged and then clears the
    // flag.
    if (wasPaused) {
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      wasPaused = false;
    }
  }

  protected void addItemTouchHelper() {
    // Requires the recyclerView bound by ButterKnife and throws NullPointerException without it.
    if (recyclerView == null) throw new NullPointerException("recyclerView should not be null");

    // The callback gets this fragment as its listener, and it later receives the adapter from
    // setAdapterToRecyclerView.
    tHCallbackImp = new TouchHelperCallbackImp();
    tHCallbackImp.setListener(this);

    touchHelper = new ItemTouchHelper(tHCallbackImp);
    touchHelper.attachToRecyclerView(recyclerView);
  }

  protected void setAdapterToRecyclerView() {
    if (adapter != null) {
      // Before a new adapter is built from what provideTypesList() returns now, the old adapter is
      // detached from events and reset, and the touch callback is cleared.
      adapter.setAdapterEvent(null);
      adapter.reset();
      tHCallbackImp.setAdapter(null);
    }
    adapter = new GenericAdapterImp(getContext(), provideTypesList(), recyclerView);
    adapter.setAdapterEvent(this);
    // The footer is added to every new adapter, so it remains the last item, the one the span
    // lookup widens.
    if (footer != null) adapter.addFooter(footer);
    recyclerView.setAdapter(adapter);
    if (tHCallbackImp != null) tHCallbackImp.setAdapter(adapter);
  }

  protected void initRecyclerView() {
    if (recyclerView == null) throw new NullPointerException("recyclerView should not be null");
    int spanCount;
    // Both landscape and reverse landscape get two columns; every other orientation gets one.
    int mOrientation = getScreenOrientation();
    if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
      spanCount = 2;
    } else {
      spanCount = 1;
    }
    layoutManager = new GridLayoutManager(getContext(), spanCount);
    ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      // The footer, which is the last position when the adapter has one, spans the whole row, and
      // every other item spans one cell. Example: with spanCount 2 and getItemCount() 6 including
      // the footer, position 5 spans 2 and positions 0 to 4 span 1.
      @Override public int getSpanSize(int position) {
        int spanSize = 1;

        if (adapter != null) {
          int size = adapter.getItemCount();
          if (adapter.hasFooter() && size - 1 == position) {
            // The span count is read at lookup time, so the footer follows later changes made by
            // applySpanCount.
            spanSize = ((GridLayoutManager) layoutManager).getSpanCount();
          }
        }

        return spanSize;
      }
    });

    recyclerView.setLayoutManager(layoutManager);
    // The decorator also receives the span count, and applySpanCount keeps it in step.
    genericItemDecorator = new GenericItemDecorator2(getContext(), R.drawable.line_separator_empty, 1, spanCount);
    recyclerView.addItemDecoration(genericItemDecorator);
  }

  /**
   * Combines the display rotation with the current width and height to get an ActivityInfo
   * orientation, so the result holds for devices that are naturally portrait as well as naturally
   * landscape.
   */
  protected int getScreenOrientation() {
    Activity activity = getActivity();
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    int orientation;
    // if the device's natural orientation is portrait:
    if (((rotation == Surface.ROTATION_0
        || rotation == Surface.ROTATION_180) && height > width)
        || ((rotation == Surface.ROTATION_90
        || rotation == Surface.ROTATION_270) && width > height)) {
      // Example: a naturally portrait phone at ROTATION_90 has width greater than height, so this
      // branch is taken and it gives LANDSCAPE.
      switch (rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_180:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        case Surface.ROTATION_270:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
      }
    }
    // if the device's natural orientation is landscape or if the device
    // is square:
    else {
      // Example: a naturally landscape tablet at ROTATION_0 has width greater than height, which
      // fails both tests above, so it gives LANDSCAPE here. A square screen also ends up in this
      // branch.
      switch (rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_180:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        case Surface.ROTATION_270:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
      }
    }

    return orientation;
  }

  /**
   * EventBus delivers posted Event objects here on the main thread while the fragment is
   * registered.
   */
  public void onEventMainThread(Event event) {
    switch (event.eventType) {
      case 10:
        ObjectListRefresh refresh = (ObjectListRefresh) event.eventObject;
        // Only refresh events whose fromTo equals this subclass's toWhom() rebuild the adapter.
        if (refresh.fromTo == toWhom()) {
          GenericAdapterImp oldAdapter = adapter;
          // The new adapter, on the list provideTypesList() gives now, is installed before the
          // old one is reset.
          setAdapterToRecyclerView();
          if (oldAdapter != null) oldAdapter.reset();
        }
        break;
      case 11:
        // Outside the throttle window, there are three outcomes. A scroll in progress marks the
        // refresh as postponed. An idle list cancels any pending delayed refresh and notifies at
        // once. A scroll with a refresh already postponed does nothing.
        if (System.currentTimeMillis() - longLastRefresh >= DELAY_TO_UPDATE_SINCE_LAST) {
          if (!postponeNotifyAdapter && scrolling) {
            postponeNotifyAdapter = true;
          } else if (!scrolling) {
            handler.removeMessages(WHAT_POST_REFRESH_ADAPTER);
            if (adapter != null) {
              adapter.dataHasChangedNotify();
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override public void onDelete(int index) {
  }

  /**
   * Starts a drag for the given ViewController, but only once the touch helper exists.
   */
  @Override public void onDragRequest(ViewController vC) {
    if (touchHelper != null) touchHelper.startDrag(vC);
  }

  /**
   * Relies on onPostViewCreate having built the layout manager and the decorator.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    applySpanCount(newConfig);
  }

  /**
   * Unlike initRecyclerView, this uses Configuration.orientation, which separates only landscape
   * from everything else. It updates the grid and the decorator and then rebuilds the adapter.
   */
  protected void applySpanCount(Configuration newConfig) {
    int spanCount;
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      spanCount = 2;
    } else {
      spanCount = 1;
    }
    ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
    genericItemDecorator.setSpanCount(spanCount);
    setAdapterToRecyclerView();
  }

  /**
   * The list the adapter is built on. onDestroy skips clearing it when it is null.
   */
  protected abstract List<TypeReportItem> provideTypesList();

  /**
   * Called from onPostViewCreate unless zipatile is set. A subclass that wants a footer sets
   * footer here.
   */
  protected abstract void initAddNewDeviceButton();

  /**
   * Compared with ObjectListRefresh.fromTo to choose which fragment rebuilds on event type 10.
   */
  protected abstract int toWhom();

  /**
   * Runs the refresh scheduled by the scroll listener. A message that arrives after the fragment
   * has been collected is dropped.
   */
  private static class TypeHandler extends Handler {

    private final WeakReference<AbsTypesFragment> weakReference;

    private TypeHandler(AbsTypesFragment baseTypesFragment) {
      this.weakReference = new WeakReference<>(baseTypesFragment);
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == WHAT_POST_REFRESH_ADAPTER) {
        AbsTypesFragment BaseTypesFragment = weakReference.get();
        if (BaseTypesFragment != null) BaseTypesFragment.postRefreshAdapter();
      } else {
        super.handleMessage(msg);
      }
    }
  }

  /**
   * Copies the scroll state into the fragment's scrolling flag and schedules the postponed refresh
   * when scrolling stops.
   */
  private static class RecyclerScrollerListener extends RecyclerView.OnScrollListener {

    private final WeakReference<AbsTypesFragment> weakReference;

    private RecyclerScrollerListener(AbsTypesFragment baseTypesFragment) {
      this.weakReference = new WeakReference<>(baseTypesFragment);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
    }

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      AbsTypesFragment baseTypesFragment = weakReference.get();
      if (baseTypesFragment != null) {
        switch (newState) {
          case RecyclerView.SCROLL_STATE_IDLE:
            baseTypesFragment.scrolling = false;
            // Handle and post message again to update list with new info.
            if (baseTypesFragment.postponeNotifyAdapter) {
              // Example: a type 11 event arrives during a fling and sets postponeNotifyAdapter. On
              // idle, any earlier message is removed and a new one fires 400 ms later, calling
              // postRefreshAdapter, which clears the flag.
              baseTypesFragment.handler.removeMessages(WHAT_POST_REFRESH_ADAPTER);
              baseTypesFragment.handler.sendEmptyMessageDelayed(WHAT_POST_REFRESH_ADAPTER,
                  ADAPTER_REFRESH_DELAY_MILLIS);
            }
            break;
          case RecyclerView.SCROLL_STATE_SETTLING:
          case RecyclerView.SCROLL_STATE_DRAGGING:
            baseTypesFragment.scrolling = true;
            break;
        }
      }
    }
  }
}
