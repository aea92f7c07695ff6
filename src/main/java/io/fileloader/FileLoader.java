package io.fileloader;

import java.io.File;

import load.LoadSource;
import loader.LoadOptions;
import loader.Loader;

/**
 * Accepts every File model and loads it through a FileFetcher.
 */
public class FileLoader implements Loader {
   @Override
   public boolean handles(Object model, LoadOptions options) {
      // Throws ClassCastException if the model is not a File.
      return this.handlesFile((File)model, options);
   }

   public LoadSource buildFileLoadData(File file, int width, int height, LoadOptions options) {
      // Width, height and options are ignored for files.
      return new FileFetcher(file);
   }

   @Override
   public LoadSource buildLoadData(Object model, int width, int height, LoadOptions options) {
      return this.buildFileLoadData((File)model, width, height, options);
   }

   public boolean handlesFile(File file, LoadOptions options) {
      return true;
   }
}
