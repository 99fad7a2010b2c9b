/*
 * Declares an Activity type that adds nothing to BaseActivity.
 */
package com.brisaria.kzb.mch.common.widget;

import com.brisaria.kzb.mch.common.base.BaseActivity;

public class PhotoView extends BaseActivity {
}
