/*
 * Static helpers for files and folders, mostly on Android external storage: taking name parts out
 * of '/'-separated paths or URLs, creating and deleting files and directories, measuring folder
 * size and free space, and reading or writing whole files. The name and parent-directory helpers
 * split on the last '/'. Writing a stream to disk goes through checkDirectory, then reBuildFile,
 * then a chunked byte copy, and copyFile reuses that same copy. The private close helpers are
 * shared by the readers and writers; they log close errors and do not rethrow them.
 */
package com.evnoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.evnoto.security.MD5Tool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileTool {

	/***
	 * 获取分隔符之间的最后的一段的文件名称
	 * 
	 */
	public static String getFileNameWithType(String infourl) {

		String fileNameWithType = null;
		try {
			// Keeps everything after the last '/': "a/b/c.jpg" gives "c.jpg". With no '/'
			// lastIndexOf is -1, so the start is 0 and the whole string comes back. A null input
			// throws inside the try and null is returned.
			infourl = infourl.substring(infourl.lastIndexOf("/") + 1);

			fileNameWithType = infourl;

		} catch (Exception e) {
			e.printStackTrace();
			return fileNameWithType;
		}
		return fileNameWithType;
	}
	
	/**
     * 创建路径字符串中所指向的文件以及它的所有父目录，也就是说会先创建它的所有父目录，然后再创建它本身
     * @param _fullPathName    完整的文件路径的全称，包括文件的名称
     * @throws IOException
     */
    public static void creatFilePrefixx(String _fullPathName)
            throws IOException
    {
    	//先创建父目录
         createDirPrefixx(_fullPathName.substring(0, _fullPathName.lastIndexOf("/")));

         //真实文件的路径
         File file = new File(_fullPathName);

         //存储的文件在手机上是否已经存在
         if (!file.exists()) {
             // The parent path created first is everything before the last '/', and a path with no
             // '/' makes that substring throw before any file is touched. An IOException from
             // createNewFile reaches the caller.
             file.createNewFile();   //不存在则创建

         }
    }
    
	/****
	 * 判断文件夹是否存在
	 * 
	 * @param foldername
	 * @return
	 */
	public static boolean isSDDirFileExist(String foldername) {

		// The folder name is joined to the external storage root with the platform separator, so
		// it is relative to that root; createSDDir and deleteSDSubFilesExceptSubDir build their
		// paths the same way.
		String localpath = Environment.getExternalStorageDirectory()
				+File.separator + foldername;
		File localFile = new File(localpath);
		return localFile.exists();
	}

	/*** 在SD卡上创建目录 */
	public static void createSDDir(String dir) {
		File dirFile = new File(Environment.getExternalStorageDirectory()
				.getPath() + File.separator + dir);
		if (!dirFile.exists()) {
			// mkdirs also creates missing parents; its boolean result is ignored.
			dirFile.mkdirs();
		}
	}
	
	 /**
    创建路径字符串中所指向的目录以及它的所有父目录

    @param _fullPathName    完整的目录路径
    */
    public static void createDirPrefixx(String _fullPathName) {

         //目录的路径

         File file = new File(_fullPathName);

         //目录在手机上是否已经存在

         if (!file.exists()) {
             file.mkdirs();   //不存在则创建

         }
    }
    
    // 读取String
    public static String readFile(String dir) {

        File txt = null;
        String str = "";
        FileInputStream ins = null;

        // When ObjTool.isNotNull rejects the path, an empty string is returned and nothing is
        // opened.
        if (!ObjTool.isNotNull(dir)) {
            Log.e("FileTool.readTxtFile()", "目录为空");
            return "";
        }
        txt = new File(dir);
        if (txt.isDirectory()) {
            Log.e("FileTool.readTxtFile()", "目录是文件夹不是文件");
            return str;
        }
        try {
            ins = new FileInputStream(txt);
            if (ins != null) {
                InputStreamReader inputreader = new InputStreamReader(ins);

                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // 分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Lines are joined with no separator, so a file holding "ab\ncd" yields
                    // "abcd". The reader uses the platform default charset.
                    str += line;
                }
            }
        } catch (FileNotFoundException e) {
            // A missing file is logged, and the method still returns the empty string it started
            // with.
            Log.e("FileTool.readTxtFile()", "文件不存在");
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {

            closeInputStream(ins);
        }
        return str;
    }

	/*** 创建目录 */
	public static void createDir(String path) {
		// "x.txt" becomes a folder, not a file.
		File dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
	}

	
	/***
	 * 获取手机sdcard的剩余内存
	 * @return	剩余内存容量(KB)
	 */
	public static long getFreeSpaceOnSDcard(){
		// Counts only the blocks available to the app and converts bytes to KB: 1000 blocks of
		// 4096 bytes is 4,096,000 bytes, divided by 1024.0 gives 4000. The product is taken in
		// long before the division, and the cast truncates the result.
		StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		//单个数据块的大小
		long blocSize = statfs.getBlockSize();
		//空闲的数据块的数量
		long blocks = statfs.getAvailableBlocks();
		//计算剩余空间大小
		return (long) (blocks*blocSize/(1024.0));
	}
	

	public static String getFileNameHasSuffix(String infourl) {

		String fileNoSuffix = null;
		try {
			// Gives the same result as getFileNameWithType: the part after the last '/', extension
			// included.
			infourl = infourl.substring(infourl.lastIndexOf("/") + 1);
			fileNoSuffix = infourl;

		} catch (Exception e) {
			e.printStackTrace();
			return fileNoSuffix;
		}
		return fileNoSuffix;
	}

	/***
	 * 获取文件地址的文件名 ,不要后缀
	 * 
	 * @param infourl
	 *            为文件网络地址 例如： abcd/cdfav.jpg 获取cdfav
	 * @return 文件名
	 */
	public static String getFileNameNoSuffix(String infourl) {

		String fileNoSuffix = null;
		try {
			// The name runs from after the last '/' to the last '.': "abcd/cdfav.jpg" gives
			// "cdfav". With no '.' the end index is -1, and when the last '.' comes before the
			// last '/', as in "a.b/c", the start is past the end. Both cases make substring throw,
			// so null is returned.
			infourl = infourl.substring(infourl.lastIndexOf("/") + 1,
					infourl.lastIndexOf("."));
			fileNoSuffix = infourl;

		} catch (Exception e) {
			e.printStackTrace();
			return fileNoSuffix;
		}
		return fileNoSuffix;
	}

	/***
	 * SDCard是否准备好了
	 * 
	 * @return
	 */
	public static boolean isSDExist() {
		String state = Environment.getExternalStorageState();
		// Only the mounted state counts as ready; read-only and every other state return false.
		if (state.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 递归求取目录大小
	 * 
	 * @param f
	 * @return
	 */
	public static long getFolderSize(File f) {
		long size = 0;
		try {
			// Sums file lengths in bytes and recurses into subdirectories. If listFiles returns
			// null, taking its length throws, the exception is caught, and the size gathered so
			// far at that level is returned. A plain file passed in therefore gives 0.
			File flist[] = f.listFiles();
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFolderSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	
	/***获取本地SDcard路径*/
	public static String getSDpath(){

		File sdcardFile = null;
		sdcardFile = Environment.getExternalStorageDirectory();
		return sdcardFile.getPath();
		
	}

	/**判断文件是否存在*/
	public static boolean isFileExist(String f){
		  File file=new File(f);
		  return file.exists();
	}
	
	/*** 删除文件 */
	public static void delFile(String f) {
		File file = new File(f);
		// The result of delete is ignored, and File.delete removes a directory only when it is
		// empty.
		if (file.exists()) {
			file.delete();
		}
	}
	

	/*****
	 * 
	 * @param f
	 * @return 如果失败返回错误信息 如果成功返回null
	 */
	 public static String deleteFileNoPrefix(String f){
		 String errorPath =  null;
		 // Returns a message only when external storage is not mounted. Otherwise it returns null
		 // without checking whether the deletion succeeded.
		 if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

			 File myFile = new File(f);
			 delSDFileRecursion(myFile);
		 }else{
			 errorPath = "路径不存在,删除失败";
		 }
		 return errorPath;
	 }

	
	public static void delSDFileRecursion(File myFile) {

		// Depth-first: children are removed before their directory, because File.delete removes a
		// directory only when it is empty.
		if (myFile.isDirectory()) {
			File files[] = myFile.listFiles();
			for(int i=0;i<files.length;i++){
				delSDFileRecursion(files[i]);
			}
			myFile.delete();
			
		}else{
			myFile.delete();
		}
	}

	/***删除某个SD目录下的所有文件，不删除子文件夹 */
	public static void deleteSDSubFilesExceptSubDir(String dirPath) {
		 File[] files;
		 // The filter keeps everything that is not a directory, so subdirectories and their
		 // contents stay. listFiles returns null when the directory is missing or unreadable, and
		 // the null check below then makes the call a no-op.
		 files = new File(Environment.getExternalStorageDirectory() + File.separator+dirPath).listFiles(new FileFilter() {
			
			@Override
			public boolean accept(File file) {
				boolean b = true;
				if (file.isDirectory()) {
					b = false;
				}
				return b;
			}
		});
		
		 if (files != null) {
			 for (int i = 0; i < files.length; i++) {
					files[i].delete();
			}
		}
			
		
	}


	/***
	 * 获取SD卡剩余空间(KB)
	 * 
	 */
	public static long getSDFreeSpace(){
		StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		//单个数据块的大小
		long blocSize = statfs.getBlockSize();
		//空闲的数据块的数量
		long blocks = statfs.getAvailableBlocks();
		//计算剩余空间大小
		return (long) (blocks*blocSize/(1024.0));
	}

	/**
	 * 将输入流写入文件
	 * 
	 * @param filepath
	 * @param inputStream
	 * @return 是否写入成功
	 */
	public static boolean FileOutputStream(String filepath,
			InputStream inputStream) {
		boolean flag = false;
		if (inputStream == null) {
			return flag;
		}
		if (filepath == null || filepath.trim().equals("")) {
			return flag;
		}
		FileOutputStream fileOutputStream = null;
		try {
			// checkDirectory creates the parent folders. reBuildFile deletes any existing file and
			// creates an empty one; it runs once for the check and again to get the File that is
			// opened, so the target is empty before copying starts.
			checkDirectory(filepath);
			if (!ObjTool.isNotNull(reBuildFile(filepath))) {
				return flag;
			}
			fileOutputStream = new FileOutputStream(reBuildFile(filepath));
			// Copies in 1024-byte chunks until read returns -1, writing only the count read in
			// each pass.
			byte[] buffer = new byte[1024];
			int position = 0;
			while ((position = inputStream.read(buffer)) != -1) {
				fileOutputStream.write(buffer, 0, position);
			}
			flag = true;
		} catch (IOException e) {

		} finally {
			// Once past the argument checks, both streams are closed here on success or
			// IOException, so the caller's stream is consumed. The earlier returns for a null
			// stream or blank path leave it open.
			closeFileOutputStream(fileOutputStream);
			closeInputStream(inputStream);
		}

		return flag;
	}

	/**
	 * 复制文件
	 *
	 * @return "1" 复制成功，"0" 源文件不存在或写入失败
	 */
	public static String copyFile(String fromPath, String toPath) {
		try {
			// The source stream opened here is closed inside FileOutputStream. A missing source
			// throws FileNotFoundException before the target is touched and maps to "0".
			return FileOutputStream(toPath, new FileInputStream(fromPath)) ? "1" : "0";
		} catch (FileNotFoundException e) {
			return "0";
		}
	}

	/**
	 * @Title: reBuildFile
	 * @Description: 重建文件
	 * @param path
	 * @return File 重建后的文件，失败返回null
	 */

	public static File reBuildFile(String path) {
		// Deletes and then recreates, so any existing content is lost. Null comes back for a null
		// or blank path, or when createNewFile throws.
		if (path != null && !path.trim().equals("")) {
			checkDirectory(path);
			File f = new File(path);
			try {
				if (f.exists()) {
					f.delete();
				}
				f.createNewFile();
				return f;
			} catch (IOException e) {
				Log.e("----->", "文件重建错误" + e.getMessage());
			}
			return null;
		}
		return null;
	}

	/**
	 * @Title: checkDirectory
	 * @Description: 检测文件路径、如果不存在、则创建相应的目录
	 * @param filePath 文件路径
	 */

	public static void checkDirectory(String filePath) {
		if (filePath != null && !filePath.trim().equals("")) {
			// The directory is everything before the last '/': "a/b/c.txt" gives "a/b". A path
			// with no '/' makes substring(0, -1) throw StringIndexOutOfBoundsException, which is
			// not caught here.
			String dirPath = filePath.substring(0, filePath.lastIndexOf("/"));
			File dir = new File(dirPath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
	}

	private static void closeFileOutputStream(FileOutputStream fileOutputStream) {
		if (fileOutputStream != null)
			try {
				fileOutputStream.close();
			} catch (IOException e) {
				Log.e("FileUtil", e.toString());
			}
	}

	private static void closeInputStream(InputStream inputStream) {
		if (inputStream != null)
			try {
				inputStream.close();
			} catch (IOException e) {
				Log.e("FileUtil", e.toString());
			}
	}

	/**
	 * 
	 * getImage(获取一张图片)
	 * 
	 * @Title: getImage
	 * @param arts
	 * @return Bitmap
	 */
	public static Bitmap getImage(String arts) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds false the pixels are fully decoded; BitmapFactory.decodeFile
		// returns null when the file cannot be decoded.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(arts, options);
	}

	public static String getFileName(String url) {

		if (url != null) {
			String arr[] = url.split("\\.");
			if (arr != null && arr.length > 1) {
				int l = arr.length;
				return MD5Tool.md5(url) + "." + arr[l - 1];
			}
		}
		return null;
	}

	// 写入文件路径
	public static void writeFileSdcardFile(String fileName, String write_str)
			throws IOException {
		try {
			checkDirectory(fileName);
			// Parent folders are created first, the bytes use the platform default charset, and
			// every exception is caught and printed, so none reaches the caller.
			FileOutputStream fout = new FileOutputStream(fileName);
			byte[] bytes = write_str.getBytes();
			fout.write(bytes);
			fout.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 获取完整路径名
	public static String getAbsoluteFilePath(String path, String fileName) {
		// Plain concatenation with no separator added: root "/sdcard", fileName "/img/" and path
		// "x/a.png" give "/sdcard/img/" followed by the hashed name. When getFileName returns
		// null, the text "null" is appended.
		return getSDpath() + fileName + getFileName(path);
	}

}
