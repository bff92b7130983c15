package com.mivorio.dev174024.app195426;

import com.actionbarsherlock.app.SherlockActivity;

public class RSSContentActivity extends SherlockActivity {
}
