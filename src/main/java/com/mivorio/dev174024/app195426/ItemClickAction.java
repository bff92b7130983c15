/*
 * Three fixed choices, with ordinals 0 to 2 in listed order.
 */
package com.mivorio.dev174024.app195426;

enum ItemClickAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
