package com.rennemex.jfpalpay_v2_dl.loader;

import com.rennemex.jfpalpay_v2_dl.core.DynamicLoader;

/**
 * 刷卡器插件加载基类，加载方式同 {@link DynamicLoader}
 */
public class JarLoader extends DynamicLoader {
}
