/*
 * Sends a tap in an author row to the holder's adapter through callItemViewClick, so the adapter's
 * item-view listener handles it.
 */
package com.valrabex.bt.adapter;

import android.view.View;

class AuthorFollowClickListener implements View.OnClickListener {

    final AuthorViewHolder holder;

    AuthorFollowClickListener(AuthorViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        // Forwards the click with the holder's position at the time of the click.
        holder.adapter.callItemViewClick(holder.position, v);
    }
}
