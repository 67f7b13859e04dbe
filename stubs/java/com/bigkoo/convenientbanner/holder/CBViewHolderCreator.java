// Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner): makes one Holder per banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    /** Returns a new {@link Holder} for one page. */
    Object createHolder();
}
