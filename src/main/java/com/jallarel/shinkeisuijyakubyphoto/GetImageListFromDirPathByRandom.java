/*
 * Collects the regular files in one directory whose names end in .png, .jpeg, .jpg or .bmp, in any
 * case, and picks a requested number of them at random with no repeats. setDirPath must be called
 * first. Each method lists the directory afresh, so getImageSize can check the count before
 * getImagePathList is asked for that many.
 */
package com.jallarel.shinkeisuijyakubyphoto;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GetImageListFromDirPathByRandom<br>
 * 
 * 指定のパスから特定ファイル名のファイルパスを対象とする。<br>
 * 画像ファイルをランダムチョイスする。<br>
 * ランダムレンジを超える区間を指定した場合例外出る。<br>
 *
 */
public class GetImageListFromDirPathByRandom {
	protected List<String> targetExtend = new ArrayList<String>();
	protected List<Pattern> targetPatternList = new ArrayList<Pattern>();
	protected String dirPath = "";
	
	GetImageListFromDirPathByRandom(){
		// 画像ファイルの拡張子パターン
		targetExtend.add("png");
		targetExtend.add("jpeg");
		targetExtend.add("jpg");
		targetExtend.add("bmp");
		
		// The patterns match names ending in a dot and these letters in any case, so "A.PNG" is
		// included.
		targetPatternList.add(Pattern.compile("\\.png$", Pattern.CASE_INSENSITIVE));
		targetPatternList.add(Pattern.compile("\\.jpeg$", Pattern.CASE_INSENSITIVE));
		targetPatternList.add(Pattern.compile("\\.jpg$", Pattern.CASE_INSENSITIVE));
		targetPatternList.add(Pattern.compile("\\.bmp$", Pattern.CASE_INSENSITIVE));
	}

	
	/**
	 * ディレクトリ設定
	 * @param dirPath
	 */
	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}
	
	/**
	 * タイプ別のパターンをもとに
	 * 画像ディレクトリ枚数を戻す。
	 * @return
	 */
	public int getImageSize() {
		// listFiles returns null when the path is not a readable directory, so the result is then
		// 0.
		File file = new File(dirPath);
		File fileTarget[] = file.listFiles();
		Vector<String> imageList = new Vector<String>();
		
		if(fileTarget != null) {
			for (int i = 0; i < fileTarget.length; ++i) {
				if (fileTarget[i].isDirectory() == false) {
					// The break stops at the first matching pattern, so each file is counted once.
					for(Pattern p: targetPatternList) {
						Matcher m = p.matcher(fileTarget[i].getName());
						if(m.find()) {
							// 合致する場合
							imageList.add(fileTarget[i].getAbsolutePath());
							break;
						}
					}
				}
			}
		}
		return imageList.size();
	}
	
	/**
	 * タイプ別のパターンをもとに
	 * 画像ディレクトリリストをランダムで指定枚数で獲得する。
	 * 画像ではない場合はリストに含めない。
	 * @param imageSize
	 * @return
	 */
	public Vector<String> getImagePathList(int imageSize) {
		
		// 戻り値の取得
		File file = new File(dirPath);
		File fileTarget[] = file.listFiles();
		Vector<String> imageList = new Vector<String>();
		
		// A missing directory throws the same exception as a directory with too few images.
		if(fileTarget == null) {
			// ディレクトリが存在しない場合
			throw new IllegalArgumentException("image size is under specify size.");
		}
		
		// path list
		for (int i = 0; i < fileTarget.length; ++i) {
			if (fileTarget[i].isDirectory() == false) {
				for(Pattern p: targetPatternList) {
					Matcher m = p.matcher(fileTarget[i].getName());
					if(m.find()) {
						// 合致する場合
						imageList.add(fileTarget[i].getAbsolutePath());
						break;
					}
				}
			}
		}
		
		// 指定されたサイズよりも画像の枚数が少ない場合
		if(imageSize > imageList.size()) {
			throw new IllegalArgumentException("image size is under specify size.");
		}
		
		// ランダムに選択
		Vector<String> imageListFilterd = new Vector<String>();
		Set<Integer> imageListIndex = new HashSet<Integer>();
		Random rand = new Random();
		int index = 0;
		
		// Draws random indexes and keeps only unseen ones until imageSize paths are chosen. This
		// ends because imageSize never exceeds the list size. For example, with 10 images and 3
		// requested, draws of 4, 7, 4, 1 keep 4, 7 and 1. The result is in draw order, not
		// directory order.
		while(imageListFilterd.size()  < imageSize) {
			// インデックス取得 
			index = rand.nextInt(imageList.size());
			
			if(imageListIndex.contains(index) == true) {
				// すでに存在
				continue;
			} else {
				// 新しい場合
				imageListFilterd.add(imageList.elementAt(index));
				imageListIndex.add(index);
			}
		}

		return imageListFilterd;
	}
	
	
}
