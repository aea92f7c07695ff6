/*
 * Resource that wraps a File, so the file itself is the decoded result.
 */
package io.fileloader;

import java.io.File;

import com.bumptech.glide.load.resource.SimpleResource;

public class FileFetcher extends SimpleResource {
   public FileFetcher(File path) {
      super(path);
   }
}
