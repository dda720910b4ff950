package com.pridenix.searchingforfood.util;

/**
 * 与 VersionUtils 相同（VersionService 使用这个名字）
 */
public class VersionUitls extends VersionUtils {
}
