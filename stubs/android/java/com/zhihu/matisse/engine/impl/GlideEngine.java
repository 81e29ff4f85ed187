// Stand-in for the picker library's GlideEngine: the system picker draws its own thumbnails, so this only names the engine.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
