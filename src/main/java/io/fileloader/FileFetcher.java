package io.fileloader;

import java.io.File;

import source.FileSource;

/**
 * File source built directly on the given path.
 */
public class FileFetcher extends FileSource {
   public FileFetcher(File path) {
      super(path);
   }
}
