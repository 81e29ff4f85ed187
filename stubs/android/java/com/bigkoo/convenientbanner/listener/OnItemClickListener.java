// Stand-in for the banner library's OnItemClickListener: a tap on the banner page at a list position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
