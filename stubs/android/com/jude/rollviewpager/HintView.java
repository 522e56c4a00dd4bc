// Stand-in for the HintView of com.jude.rollviewpager (not served by any registry): the page
// indicator a RollPagerView shows.
package com.jude.rollviewpager;

public interface HintView {

    void initView(int length);

    void setCurrent(int current);
}
