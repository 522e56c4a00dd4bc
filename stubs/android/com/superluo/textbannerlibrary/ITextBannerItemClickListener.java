// Stand-in for ITextBannerItemClickListener of com.superluo.textbannerlibrary (not served by any
// registry): told which line of a TextBannerView was tapped.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);
}
