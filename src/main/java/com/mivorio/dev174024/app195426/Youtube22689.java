package com.mivorio.dev174024.app195426;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists the entries of one feed whose URL comes from resources. It refreshes through RssService
 * only when the last update is more than five minutes old, unless the refresh is forced. A
 * non-null responseReceiver marks a refresh in flight, and only one is allowed.
 */
public class Youtube22689 extends SherlockListActivity {
	/* package */static String feedUrl;
    /* package */ItemClickAction displayMode = ItemClickAction.SHOW_RSS_CONTENT;
    private PullToRefreshListView pullToRefreshList;
	int themeId = -1;
	Cursor cursor = null;
	long channelId = -1;
	private RSSStartReceiver startReceiver;
	private RSSResponseReceiver responseReceiver;
	private boolean mediaSupport = true;
	private boolean youtubeMode = true;
	private Parcelable listState = null;
	private MenuItem refreshMenuItem;
	private boolean refreshPending;
	/**
	 * Cursor row = list position + positionOffset. onCreate sets this to -1, so list position 0
	 * maps to -1 and is ignored, and position 3 reads cursor row 2.
	 */
	private int positionOffset = 0;

	/**
	 * Gets a string that describes the item represented by the cursor.
	 * Returns the content, falling back to the description and then the summary.
	 */
	private static String getItemDescription(Cursor cursor) {
		String text = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if ((text == null) || (text.equals(""))) {
			text = cursor.getString(cursor.getColumnIndexOrThrow("description"));
		}
		if ((text == null) || (text.equals(""))) {
			text = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
			// This is the only null check on the result, and it is what keeps the method from ever
			// returning null.
			if (text == null) {
				text = "";
			}
		}

		return text;
	}

	private void registerStartReceiver() {
		// onCreate and onResume both call this, and the null check keeps the receiver from being
		// registered twice. onPause clears the field so the next resume registers again.
		if (this.startReceiver == null) {

			// Register a start receiver
			IntentFilter filter = new IntentFilter("com.mivorio.dev174024.app195426.intent.action.FEED_STARTING");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			this.startReceiver = new RSSStartReceiver(this);
			registerReceiver(this.startReceiver, filter);
		}
	}

	/**
	 * Attempts to unregister an existing response receiver.
	 */
	protected final void unregisterResponseReceiver() {
		if (this.responseReceiver != null) {
			unregisterReceiver(this.responseReceiver);
			this.responseReceiver = null;          
		}
	}

	/**
	 * Shares the item at the specified position.
	 */
	protected final void shareItem(int position) {

		// For example, with positionOffset -1, list position 0 gives -1 and nothing is shared.
		int actualPos = positionOffset + position;
		if (actualPos < 0) {
			return;
		}

		Cursor cursor = this.cursor;
		cursor.moveToPosition(actualPos);

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		if (!link.equals("")) {
			link = link + ": ";
		}

		shareIntent.putExtra(Intent.EXTRA_TEXT, link + cursor.getString(cursor.getColumnIndexOrThrow("title")));
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
	}

	/**
	 * Initiates a refresh of the current feed if necessary.
	 */
	public final void refreshFeed(boolean forceRefresh) {

		// A registered response receiver means a refresh is already running. A null or empty URL
		// leaves nothing to fetch.
		if ((this.responseReceiver != null) || (feedUrl == null) || (feedUrl.equals(""))) {
			// We can't do anything here because there's already a pending request
			// OR no URL has been specified for this feed. We'll just return.
			return;
		}

		ContentResolver contentResolver = getContentResolver();

		// First register / retrieve id for the URL.
		ContentValues values = new ContentValues();
		values.put("title", feedUrl);
		values.put("link", feedUrl);
		// The returned URI carries the channel row id, which also filters the entries query in
		// onCreate.
		Uri channelUri = contentResolver.insert(ChannelsContract.CONTENT_URI, values);

		boolean refreshContent = false;

		// Current timestamp
		String now = FeedUtils.getCurrentTimestamp();

		// If the query returns null or no row, refreshContent stays false and channelId keeps its
		// previous value, so no service is started.
		Cursor cursor = contentResolver.query(channelUri, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				// Store the channel ID.
				this.channelId = ContentUris.parseId(channelUri);

				refreshContent = forceRefresh;

				if (!forceRefresh) {
					// Work out when the channel was last updated. If it was recent
					// then don't refresh. If no time is set then
					// always refresh.
					String lastUpdatedText = cursor.getString(
							cursor.getColumnIndexOrThrow("last_update"));

					// If we have a specific timestamp then use it to calculate the
					// time for refresh.
					if ((lastUpdatedText != null) && (!lastUpdatedText.equals(""))) {

						Date lastUpdated = FeedUtils.parseTimestamp(lastUpdatedText);
						if (lastUpdated != null) {
							// Add delta minutes to the last updated time and see
							// if it has passed.

							Calendar calendar = Calendar.getInstance();
							calendar.setTime(lastUpdated);
							// For example, a last update at 10:00 gives a trigger time of 10:05, so a
							// refresh happens only once the current time is past 10:05.
							int delta = 5;
							calendar.add(Calendar.MINUTE, delta);
							Date triggerDate = calendar.getTime();

							Date todayDate = FeedUtils.parseTimestamp(now);
							// If either date is null, r is -1 and the feed is refreshed.
							int r = (triggerDate != null && todayDate != null) ? triggerDate.compareTo(todayDate) : -1;

							// If the triggerdate is before today then refresh
							// the content.
							if (r < 0) {
								refreshContent = true;
							}
						} else {
							// Couldn't parse the string for whatever reason so
							// refresh the content to be on the safe side.
							refreshContent = true;
						}

					} else {
						// No last updated stamp available, always attempt to
						// refresh the content.
						refreshContent = true;
					}
				}

			}
			cursor.close();
		}

		if (refreshContent) {

			// Only the automatic check puts the list into its refreshing state here; a forced
			// refresh does not.
			if ((!forceRefresh) && (this.pullToRefreshList != null)) {
				this.pullToRefreshList.setRefreshing();
			}

			// Register a response receiver
			IntentFilter filter = new IntentFilter("com.mivorio.dev174024.app195426.intent.action.FEED_PROCESSED");
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			this.responseReceiver = new RSSResponseReceiver(this);
			// Registered before the service starts, so the receiver is in place before the service
			// can broadcast its result.
			registerReceiver(this.responseReceiver, filter);

			// Clear the last updated time.
			values = new ContentValues();
			// Cleared before starting, so an interrupted refresh leaves no timestamp and the next
			// check refreshes again. The response receiver writes the new time on completion.
			values.put("last_update", "");
			contentResolver.update(ChannelsContract.CONTENT_URI, values, "_id=?", new String[] { this.channelId + "" });

			// Start the feed service.
			Intent serviceIntent = new Intent(this, RssService.class);
			serviceIntent.putExtra("URL", feedUrl);
			serviceIntent.putExtra("CHANNEL_ID", this.channelId);
			serviceIntent.putExtra("MEDIA_SUPPORT", this.mediaSupport);
			serviceIntent.putExtra("YOU_TUBE_FEED", this.youtubeMode);
			startService(serviceIntent);
		} else {
			// No refresh needed, we're done.
			unregisterResponseReceiver();
		}

	}

	/**
	 * Displays a progress indicator in the action bar.
	 */
	protected final void showRefreshProgress() {
		// Before the options menu exists there is no item to show progress on. refreshPending
		// records the request, and onCreateOptionsMenu replays it.
		if (this.refreshMenuItem != null) {
			this.refreshMenuItem.setActionView(R.layout.actionbar_indeterminate_progress);
			this.refreshPending = false;
		} else {
			this.refreshPending = true;
		}
	}

	/**
	 * Hides the progress indicator in the action bar.
	 */
	protected final void hideRefreshProgress() {
		if (this.refreshMenuItem != null) {
			this.refreshMenuItem.setActionView(null);
		}

		if (this.pullToRefreshList != null) {
			this.pullToRefreshList.onRefreshComplete();
		}

		this.refreshPending = false;
	}

	/**
	 * Called when the activity is starting.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list_youtube22689);

        TapgageHelper.init(this);
        feedUrl = this.getString(R.string.Youtube22689_rss_feed_url);
		this.pullToRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

		// Shifts every list position down by one; see positionOffset.
		this.positionOffset--;
		this.pullToRefreshList.setOnRefreshListener(new FeedRefreshListener(this));

		// In YouTube mode the feed URL is forced to v=2. For example, "...?v=1&max=5" becomes
		// "...?v=2&max=5", and a URL with no v parameter gets v=2 appended.
		if ((this.youtubeMode) && (feedUrl != null) && (!feedUrl.equals(""))) {
			Uri feedUri = Uri.parse(feedUrl);
			if (feedUri != null) {
				String feedVersionString = feedUri.getQueryParameter("v");
				if (feedVersionString != null) {
					if (!feedVersionString.equals("2")) {
						// Swap out the version for version two.
						feedUrl = feedUrl.replaceAll("\\?v=[^\\&]*", "?v=2");
						feedUrl = feedUrl.replaceAll("&v=[^\\&]*", "&v=2");
					}
				} else {
					// No version param. Use a URI.Builder to append version two.
					Uri.Builder newFeedUriBuilder = feedUri.buildUpon();
					if (newFeedUriBuilder != null) {
						newFeedUriBuilder.appendQueryParameter("v", "2");
						Uri newFeedUri = newFeedUriBuilder.build();
						if (newFeedUri != null) {
							String newFeedUrl = newFeedUri.toString();
							if ((newFeedUrl != null) && (!newFeedUrl.equals(""))) {
								feedUrl = newFeedUrl;
							}
						}
					}
				}
			}
		}

		if (this.themeId == -1) {
			this.themeId = ActionBarHelper.getThemeId(this);
		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.configure(actionBar, false);
			ActionBarHelper.applyTheme(actionBar, themeId);
		}

		this.registerStartReceiver();

		// Check if we need to update
		this.refreshFeed(false);

		if ((feedUrl != null) && (!feedUrl.equals(""))) {
			ContentResolver contentResolver = this.getContentResolver();
			String[] columns = new String[] { "_id", "title",
					"summary", "description", "content",
					"link", "media_link", "pubdate",
					"_data", "thumb" };
			String where = "channel_id = " + Long.toString(this.channelId);

			// Any previous cursor is released before its replacement is managed.
			if (this.cursor != null) {
				this.stopManagingCursor(this.cursor);
				this.cursor.deactivate();
				this.cursor = null;
			}

			this.cursor = contentResolver.query(EntriesContract.CONTENT_URI, columns, where, null, null);
			this.startManagingCursor(this.cursor);

			ListView listView = null;
			if (this.pullToRefreshList != null) {
				listView = this.pullToRefreshList.getRefreshableView();
			}
			ListAdapter cursorAdapter;
			// Both flags start true and are never changed in this class, so this branch is the one
			// taken.
			if ((this.mediaSupport) || (this.youtubeMode)) {
				cursorAdapter = new RssEntryAdapter(this, this.cursor, listView, (byte) 0);
			} else {
				cursorAdapter = new RssEntryAdapter(this, this.cursor, listView);
			}
			this.setListAdapter(cursorAdapter);
		}

		// Handle a long click in the list view
		if (this.pullToRefreshList != null) {
            this.pullToRefreshList.getRefreshableView()
                  .setOnItemLongClickListener(new EntryLongClickListener(this));
		}

		ContentLayoutHelper.setUp(this, (LinearLayout)findViewById(R.id.contentLayout));
 
    }

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog;

		switch(id)
		{
		// Dialog id 0 is the About dialog. onPrepareDialog refreshes its analytics notice each
		// time it is shown.
		case 0:
			dialog = AboutDialog.createAboutDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Initialize the contents of the Activity's standard options menu. 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getSupportMenuInflater();
		menuInflater.inflate(R.menu.rss_list_options_menu, menu);

		ActionBarHelper.inflateSharedMenu(menuInflater, menu);

		this.refreshMenuItem = menu.findItem(R.id.refresh);
		// Replays a showRefreshProgress call that happened before the menu existed.
		if (this.refreshPending) {
			this.showRefreshProgress();
		}

		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Called when a list item is clicked.
	 */
	@Override
	protected void onListItemClick(
			ListView l, View v, int position, long id) {

		// Get link and pass to intent. Use internal link when
		// available
		// otherwise attempt to use standard browser.

		int actualPos = position + positionOffset;
		// Negative positions have no cursor row and are ignored, but the superclass is still
		// notified.
		if (actualPos >= 0) {

			Cursor cursor = this.cursor;
			cursor.moveToPosition(actualPos);

			String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
			Intent intent = null;

			if (this.youtubeMode) {

				String mediaLink = cursor.getString(cursor.getColumnIndexOrThrow("media_link"));
				if ((mediaLink == null) || (mediaLink.equals(""))) {
					mediaLink = link;
				}

				// Special case to support using the Youtube Android app where available. 
				Uri linkUri = Uri.parse(link);
				// A link with a v query parameter opens through the vnd.youtube scheme when some
				// activity resolves it; otherwise the plain link is used. Without v, the media
				// link opens, or the link when the media link is empty.
				String videoId = linkUri.getQueryParameter("v");
				if (videoId != null) {

					// Build intent for custom URL vnd.youtube:[VIDEO ID] 
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
					intent.putExtra("VIDEO_ID", videoId);

					// Verify it resolves 
					PackageManager mgr = this.getPackageManager(); 
					List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY); 
					if (list.size() == 0) {
						// We can't open the video in the Youtube app so we'll fall back to the link
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
					}
				} else {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mediaLink));
				}
			} else {

				// The two in-app cases differ only in the OPEN_LINK_IN_APP extra. Browser mode
				// opens the link directly and leaves intent null.
				switch (this.displayMode) {
				case SHOW_RSS_CONTENT:
					intent = new Intent(this, RSSContentActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
					intent.putExtra("link", link);
					intent.putExtra("description", getItemDescription(cursor));
					intent.putExtra("OPEN_LINK_IN_APP", false);
					intent.putExtra("POSITION", actualPos);
					intent.putExtra("CHANNELID", this.channelId);
					break;
				
				case OPEN_LINK_IN_APP:
					intent = new Intent(this, RSSContentActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("title", cursor.getString(cursor.getColumnIndexOrThrow("title")));
					intent.putExtra("link", link);
					intent.putExtra("description", getItemDescription(cursor));
					intent.putExtra("OPEN_LINK_IN_APP", true);
					intent.putExtra("POSITION", actualPos);
					intent.putExtra("CHANNELID", this.channelId);
					break;

				case OPEN_LINK_IN_BROWSER:
					try {
						BrowserHelper.openUrl(this, link);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(this, "Error loading URL", Toast.LENGTH_SHORT).show();
					}
					break;
				}
			}

			if (intent != null) {
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// Only YouTube mode retries with the plain link, and any failure of that retry
					// is ignored.
					if (this.youtubeMode) {
						intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
						try {
							startActivity(intent);
						} catch (Exception e2) {
							// Just give up
						}
					}
				}
			}
		}

		super.onListItemClick(l, v, position, id);

	}

	/**
	 * Called when a menu item is selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		switch (item.getItemId()) {
		case R.id.refresh:
			// Forced, so it skips the five-minute check, but it still returns early while another
			// refresh is running.
			this.refreshFeed(true);
			break;
		default:
			if (!ActionBarHelper.handleOptionsItem(this, item)) {
				if (!super.onOptionsItemSelected(item)) {
					result = false;
				}
			}
		}

		return result;
	}

	/**
	 * Called when the activity is paused.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		// Both receivers are unregistered and the service is stopped so no feed broadcast reaches
		// the paused activity. onResume registers the start receiver again and rechecks the feed.
		if (this.startReceiver != null) {
			unregisterReceiver(this.startReceiver);
			this.startReceiver = null;
		}

		// Clean up
		this.unregisterResponseReceiver();

		// Hide the progress indicator.
		this.hideRefreshProgress();

		this.stopService(new Intent(this, RssService.class));
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch(id)
		{
		case 0:
			AboutDialog.refreshAnalyticsNotice(dialog);
			break;      
		default:
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.

		this.listState = savedInstanceState.getParcelable("listState");

		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Called after onCreate or onRestart when the activity is about to become visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		this.registerStartReceiver();

		if (this.listState != null) {
			if (this.pullToRefreshList != null) {
				ListView listView = this.pullToRefreshList.getRefreshableView();
				listView.onRestoreInstanceState(this.listState);
			}
			this.listState = null;
		}

		this.refreshFeed(false);
	}

	/**
	 * Called to retrieve per-instance state from an activity before being killed so that the 
	 * state can be restored in onCreate(Bundle) or onRestoreInstanceState(Bundle).
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if (this.pullToRefreshList != null) {
			// The list view's own state is saved so its scroll position survives recreation.
			this.listState = this.pullToRefreshList.getRefreshableView().onSaveInstanceState();
		}
		savedInstanceState.putParcelable("listState", this.listState);
	}

	/**
	 * Called when the activity is becoming visible to the user.
	 */
	@Override
	protected void onStart() {
		super.onStart();

		StartupHelper.onActivityStart(this);

		ActionBar actionBar = this.getSupportActionBar();
		ActionBarHelper.refreshTheme(actionBar, themeId);
		TapgageHelper.activityStart(this, "RSS");

	}

	/**
	 * Called when the activity is no longer visible to the user.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		TapgageHelper.activityStop(this);
	}

	/**
	 * Listens for start feed update events.
	 * 
	 *
	 */
	public static class RSSStartReceiver extends BroadcastReceiver {

		/** Reference to the owning activity. */
		final Youtube22689 activity;

		/** Creates a new receiver asssociating it
		 *  with the calling activity.
		 */
		public RSSStartReceiver(Youtube22689 activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String url = intent.getStringExtra("URL");
			// Broadcasts for other feed URLs are ignored. feedUrl is static, so this compares against
			// the URL set by the latest onCreate.
			if ((url != null) && (url.equals(Youtube22689.feedUrl))) {
				this.activity.showRefreshProgress();
			}
		}
	}

	/**
	 * Listens for feed update events.
	 * 
	 *
	 */
	public static class RSSResponseReceiver extends BroadcastReceiver {
		/** Reference to the owning activity. */
		final Youtube22689 activity;

		/** Creates a new receiver asssociating it
		 *  with the calling activity.
		 */
		public RSSResponseReceiver(Youtube22689 activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent)
		{
			// STARTING true shows progress. Otherwise the refresh is over: the list is requeried and
			// the receiver unregisters so the next refreshFeed can run. last_update is then set to
			// now, which starts the five-minute window.
			String url = intent.getStringExtra("URL");
			boolean starting = intent.getBooleanExtra("STARTING", false);

			String action = intent.getAction();
			// FEED_STARTING is handled without checking the URL.
			if (action.equals("com.mivorio.dev174024.app195426.intent.action.FEED_STARTING")) {
				this.activity.showRefreshProgress();
			} else if ((url != null) && url.equals(Youtube22689.feedUrl)) {

				if (starting) {
					this.activity.showRefreshProgress();
				} else {

					this.activity.hideRefreshProgress();
					this.activity.cursor.requery();
					this.activity.unregisterResponseReceiver();

					// Update the channel's last updated date.
					String lastUpdatedDate = FeedUtils.getCurrentTimestamp();
					ContentResolver contentResolver = this.activity.getContentResolver();

					ContentValues values = new ContentValues();
					values.put("last_update", lastUpdatedDate);
					contentResolver.update(ChannelsContract.CONTENT_URI, values, "_id=?", new String[] { this.activity.channelId + "" });

				}
			}
		}
	}
}
