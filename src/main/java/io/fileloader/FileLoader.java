/*
 * Resource decoder that accepts every File and decodes it into a FileFetcher holding that same
 * file. Width, height and options are ignored. Both handles and decode cast the model to File, so
 * any other model type throws ClassCastException.
 */
package io.fileloader;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public class FileLoader implements ResourceDecoder {
   @Override
   public boolean handles(Object model, Options options) {
      return this.handlesFile((File)model, options);
   }

   public Resource buildFileLoadData(File file, int width, int height, Options options) {
      return new FileFetcher(file);
   }

   @Override
   public Resource decode(Object model, int width, int height, Options options) {
      return this.buildFileLoadData((File)model, width, height, options);
   }

   public boolean handlesFile(File file, Options options) {
      return true;
   }
}
