/*
 * Serializable record of a directory path, its read state, last read time and image count.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import java.io.Serializable;

public class DirectoryParam implements Serializable{
	public String path;//ディレクトリpath
	public int readState;//読み取り状態
	public long lastReadTimestamp;//読み込みタイムスタンプ
	public int imageCount;//画像数
}
