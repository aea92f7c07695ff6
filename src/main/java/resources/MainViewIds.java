/*
 * Non-final static copies of R.id values, each field named exactly as its R.id entry. A reader
 * sees the field's value at the time of the read, not a constant fixed at compile time. Entries
 * are kept in alphabetical order of name.
 */
package resources;

import com.brivetia.R;

/**
 * View ids of the home tab and the welcome popup, copied from R.id at class load.
 */
public abstract class MainViewIds {
    /**
     * Each initializer refers to its R.id entry by name, so a renamed view id must be renamed here
     * as well.
     */
    public static int appBar = R.id.appBar;
    public static int brActivity = R.id.brActivity;
    public static int btnConfirm = R.id.btnConfirm;
    public static int clRefreshRoot = R.id.clRefreshRoot;
    public static int clRefreshRootContent = R.id.clRefreshRootContent;
    public static int creditNumberView = R.id.creditNumberView;
    public static int ctlRefreshRoot = R.id.ctlRefreshRoot;
    public static int ivFireWorks = R.id.ivFireWorks;
    public static int ivHomeImage = R.id.ivHomeImage;
    public static int ivHomeTemplateImage = R.id.ivHomeTemplateImage;
    public static int ivHomeTemplateTag = R.id.ivHomeTemplateTag;
    public static int ivIntegral = R.id.ivIntegral;
    public static int ivLogo = R.id.ivLogo;
    public static int ivMoreTemplate = R.id.ivMoreTemplate;
    /**
     * The Reference entries come as ImageGenerate, TextGenerate and VideoGenerate triples under
     * the iv, sl and tv prefixes, nine fields in all.
     */
    public static int ivReferenceImageGenerate = R.id.ivReferenceImageGenerate;
    public static int ivReferenceTextGenerate = R.id.ivReferenceTextGenerate;
    public static int ivReferenceVideoGenerate = R.id.ivReferenceVideoGenerate;
    public static int ivUser = R.id.ivUser;
    public static int rlIntegral = R.id.rlIntegral;
    public static int rvTemplateList = R.id.rvTemplateList;
    public static int shadowLayout = R.id.shadowLayout;
    public static int slActivity = R.id.slActivity;
    public static int slLevel = R.id.slLevel;
    public static int slReferenceImageGenerate = R.id.slReferenceImageGenerate;
    public static int slReferenceTextGenerate = R.id.slReferenceTextGenerate;
    public static int slReferenceVideoGenerate = R.id.slReferenceVideoGenerate;
    /**
     * clRefreshRoot, clRefreshRootContent, ctlRefreshRoot and srlRefreshRoot share a suffix but
     * are separate ids.
     */
    public static int srlRefreshRoot = R.id.srlRefreshRoot;
    public static int tvActivityContentTitle = R.id.tvActivityContentTitle;
    public static int tvActivityTitle = R.id.tvActivityTitle;
    public static int tvContent = R.id.tvContent;
    public static int tvCredit = R.id.tvCredit;
    public static int tvHomeTemplateTitle = R.id.tvHomeTemplateTitle;
    public static int tvIntegral = R.id.tvIntegral;
    public static int tvLabel = R.id.tvLabel;
    public static int tvLevel = R.id.tvLevel;
    public static int tvReferenceImageGenerate = R.id.tvReferenceImageGenerate;
    public static int tvReferenceTextGenerate = R.id.tvReferenceTextGenerate;
    public static int tvReferenceVideoGenerate = R.id.tvReferenceVideoGenerate;
    public static int tvTemplateTitle = R.id.tvTemplateTitle;
    public static int tvTitle = R.id.tvTitle;
}
