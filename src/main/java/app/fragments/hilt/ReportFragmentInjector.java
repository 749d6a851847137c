/*
 * Contract cast onto the fragment component so that it can inject a ReportFragment.
 */
package app.fragments.hilt;

import com.i2i.itanker.fragment.ReportFragment;

public interface ReportFragmentInjector {
    void injectReportFragment(ReportFragment reportFragment);
}
