// Stand-in for the MPAndroidChart library's Legend (not served by any registry here): only the
// members the app calls.
// The stand-in charts draw no legend; only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
