// Stand-in for the share service's SnsPlatform: a share board button, known by its keyword.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
}
