// Stand-in for ConvenientBanner's item click listener (com.bigkoo.convenientbanner): gets the clicked page's data position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
