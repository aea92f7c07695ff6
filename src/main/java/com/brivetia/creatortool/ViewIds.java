/*
 * Mirrors the module's view id resources as static int fields, copied from R.id when the class is
 * first initialized, so an id can be read by name from one place. Fields are in ASCII order of
 * name: digits sort before capitals, capitals before lower case, and underscore after capitals.
 * That is why btn1080 precedes btn2 and tv_title follows tvTypeName. The binding classes shown
 * hold views with several of these names, but they reach those views by index in their mapBindings
 * arrays, not through these constants.
 */
package com.brivetia.creatortool;

/**
 * This is an abstract holder. The fields are static and not final, so reassigning one changes what
 * every later reader gets.
 */
public abstract class ViewIds {
    /**
     * Numeric suffixes compare as text, so btn1080 sorts ahead of btn2 and btn720 ahead of btn8s.
     * Keep that order when adding an id.
     */
    public static int btn1080 = com.brivetia.creatortool.R.id.btn1080;
    public static int btn2 = com.brivetia.creatortool.R.id.btn2;
    public static int btn3 = com.brivetia.creatortool.R.id.btn3;
    public static int btn4 = com.brivetia.creatortool.R.id.btn4;
    public static int btn720 = com.brivetia.creatortool.R.id.btn720;
    public static int btn8s = com.brivetia.creatortool.R.id.btn8s;
    public static int btnAddImg = com.brivetia.creatortool.R.id.btnAddImg;
    public static int btnCancel = com.brivetia.creatortool.R.id.btnCancel;
    public static int btnConfirm = com.brivetia.creatortool.R.id.btnConfirm;
    /**
     * Same name as CreationItemBinding.btnHd, which CreationItemBindingImpl takes from
     * bindings[10] and updates in executeBindings through bindDownloadButton.
     */
    public static int btnHd = com.brivetia.creatortool.R.id.btnHd;
    /**
     * CreationItemBinding.btnRePrompt shares this name. It comes from bindings[9], and its enabled
     * state is rebound when the state or type changes.
     */
    public static int btnRePrompt = com.brivetia.creatortool.R.id.btnRePrompt;
    /**
     * Matches CreationItemBinding.btnStatusCancel, taken from bindings[8], whose visibility is
     * bound from the task state alone.
     */
    public static int btnStatusCancel = com.brivetia.creatortool.R.id.btnStatusCancel;
    public static int cbProcessing = com.brivetia.creatortool.R.id.cbProcessing;
    public static int clBody = com.brivetia.creatortool.R.id.clBody;
    public static int clBottomSheet = com.brivetia.creatortool.R.id.clBottomSheet;
    public static int clCreate = com.brivetia.creatortool.R.id.clCreate;
    public static int clEmpty = com.brivetia.creatortool.R.id.clEmpty;
    public static int clOptions = com.brivetia.creatortool.R.id.clOptions;
    public static int clPic = com.brivetia.creatortool.R.id.clPic;
    public static int clPicContent = com.brivetia.creatortool.R.id.clPicContent;
    public static int clRefRoot = com.brivetia.creatortool.R.id.clRefRoot;
    public static int clRoot = com.brivetia.creatortool.R.id.clRoot;
    public static int cropOverlayView = com.brivetia.creatortool.R.id.cropOverlayView;
    public static int etPrompt = com.brivetia.creatortool.R.id.etPrompt;
    public static int flStyleAnimation = com.brivetia.creatortool.R.id.flStyleAnimation;
    public static int flStyleGeneral = com.brivetia.creatortool.R.id.flStyleGeneral;
    public static int gridPics = com.brivetia.creatortool.R.id.gridPics;
    public static int ivAmplitudeTip = com.brivetia.creatortool.R.id.ivAmplitudeTip;
    public static int ivAnimationBg = com.brivetia.creatortool.R.id.ivAnimationBg;
    public static int ivBackground = com.brivetia.creatortool.R.id.ivBackground;
    public static int ivChecked = com.brivetia.creatortool.R.id.ivChecked;
    public static int ivClose = com.brivetia.creatortool.R.id.ivClose;
    /**
     * Matches CreationItemBinding.ivCover at bindings[1], whose image is rebound when the creation
     * or the state changes.
     */
    public static int ivCover = com.brivetia.creatortool.R.id.ivCover;
    public static int ivDurationTip = com.brivetia.creatortool.R.id.ivDurationTip;
    public static int ivIcon = com.brivetia.creatortool.R.id.ivIcon;
    public static int ivIdea = com.brivetia.creatortool.R.id.ivIdea;
    /**
     * Same name as the single view in CropImgItemBinding. ivImg0, ivImg1 and ivImgs are separate
     * entries.
     */
    public static int ivImg = com.brivetia.creatortool.R.id.ivImg;
    public static int ivImg0 = com.brivetia.creatortool.R.id.ivImg0;
    public static int ivImg1 = com.brivetia.creatortool.R.id.ivImg1;
    public static int ivImgRemove0 = com.brivetia.creatortool.R.id.ivImgRemove0;
    public static int ivImgRemove1 = com.brivetia.creatortool.R.id.ivImgRemove1;
    public static int ivImgSwitch = com.brivetia.creatortool.R.id.ivImgSwitch;
    public static int ivImgs = com.brivetia.creatortool.R.id.ivImgs;
    public static int ivImgsbg = com.brivetia.creatortool.R.id.ivImgsbg;
    public static int ivLabelIcon = com.brivetia.creatortool.R.id.ivLabelIcon;
    public static int ivOffPeakTip = com.brivetia.creatortool.R.id.ivOffPeakTip;
    public static int ivOptions = com.brivetia.creatortool.R.id.ivOptions;
    public static int ivPickImage = com.brivetia.creatortool.R.id.ivPickImage;
    public static int ivRemove = com.brivetia.creatortool.R.id.ivRemove;
    public static int ivResolutionTip = com.brivetia.creatortool.R.id.ivResolutionTip;
    public static int ivStyleBg = com.brivetia.creatortool.R.id.ivStyleBg;
    public static int ivStyleTip = com.brivetia.creatortool.R.id.ivStyleTip;
    public static int ivTypeLogo = com.brivetia.creatortool.R.id.ivTypeLogo;
    public static int line = com.brivetia.creatortool.R.id.line;
    public static int loadProgress = com.brivetia.creatortool.R.id.loadProgress;
    /**
     * Matches CreationItemBinding.loading at bindings[4], an image view whose icon is bound from
     * the task state.
     */
    public static int loading = com.brivetia.creatortool.R.id.loading;
    public static int magic_indicator = com.brivetia.creatortool.R.id.magic_indicator;
    public static int mask = com.brivetia.creatortool.R.id.mask;
    /**
     * Matches CreationItemBinding.progressbar at bindings[7]. Its animation is started from the
     * task state.
     */
    public static int progressbar = com.brivetia.creatortool.R.id.progressbar;
    public static int rbStyleAnimation = com.brivetia.creatortool.R.id.rbStyleAnimation;
    public static int rbStyleGeneral = com.brivetia.creatortool.R.id.rbStyleGeneral;
    public static int refresh = com.brivetia.creatortool.R.id.refresh;
    /**
     * Text ordering again: rg1, rg1080, rg11 and rg169 all sort before rg2, so the numbered rg ids
     * do not follow numeric order.
     */
    public static int rg1 = com.brivetia.creatortool.R.id.rg1;
    public static int rg1080 = com.brivetia.creatortool.R.id.rg1080;
    public static int rg11 = com.brivetia.creatortool.R.id.rg11;
    public static int rg169 = com.brivetia.creatortool.R.id.rg169;
    public static int rg2 = com.brivetia.creatortool.R.id.rg2;
    public static int rg3 = com.brivetia.creatortool.R.id.rg3;
    public static int rg4 = com.brivetia.creatortool.R.id.rg4;
    public static int rg4s = com.brivetia.creatortool.R.id.rg4s;
    public static int rg5s = com.brivetia.creatortool.R.id.rg5s;
    public static int rg720 = com.brivetia.creatortool.R.id.rg720;
    public static int rg8s = com.brivetia.creatortool.R.id.rg8s;
    public static int rg916 = com.brivetia.creatortool.R.id.rg916;
    public static int rgAmount = com.brivetia.creatortool.R.id.rgAmount;
    public static int rgAmplitude = com.brivetia.creatortool.R.id.rgAmplitude;
    public static int rgAuto = com.brivetia.creatortool.R.id.rgAuto;
    public static int rgDuration = com.brivetia.creatortool.R.id.rgDuration;
    public static int rgLarge = com.brivetia.creatortool.R.id.rgLarge;
    public static int rgMedium = com.brivetia.creatortool.R.id.rgMedium;
    public static int rgRatio = com.brivetia.creatortool.R.id.rgRatio;
    public static int rgResolution = com.brivetia.creatortool.R.id.rgResolution;
    public static int rgSmall = com.brivetia.creatortool.R.id.rgSmall;
    public static int rgSpeed = com.brivetia.creatortool.R.id.rgSpeed;
    public static int rvCreations = com.brivetia.creatortool.R.id.rvCreations;
    public static int rvImg = com.brivetia.creatortool.R.id.rvImg;
    public static int rvImgs = com.brivetia.creatortool.R.id.rvImgs;
    public static int rvModelList = com.brivetia.creatortool.R.id.rvModelList;
    public static int rvTasks = com.brivetia.creatortool.R.id.rvTasks;
    public static int scroll = com.brivetia.creatortool.R.id.scroll;
    public static int switchOffPeak = com.brivetia.creatortool.R.id.switchOffPeak;
    public static int toolbar = com.brivetia.creatortool.R.id.toolbar;
    public static int tv1080TimeLeft = com.brivetia.creatortool.R.id.tv1080TimeLeft;
    public static int tv720TimeLeft = com.brivetia.creatortool.R.id.tv720TimeLeft;
    public static int tvAddImg = com.brivetia.creatortool.R.id.tvAddImg;
    public static int tvAmount = com.brivetia.creatortool.R.id.tvAmount;
    public static int tvAmplitude = com.brivetia.creatortool.R.id.tvAmplitude;
    public static int tvAnimationTxt = com.brivetia.creatortool.R.id.tvAnimationTxt;
    public static int tvCreate = com.brivetia.creatortool.R.id.tvCreate;
    public static int tvDuration = com.brivetia.creatortool.R.id.tvDuration;
    public static int tvFirst = com.brivetia.creatortool.R.id.tvFirst;
    /**
     * Matches CreationItemBinding.tvHD at bindings[2]. That view is shown only when the bound task
     * type is UPSCALE and hidden otherwise.
     */
    public static int tvHD = com.brivetia.creatortool.R.id.tvHD;
    public static int tvLast = com.brivetia.creatortool.R.id.tvLast;
    public static int tvModelName = com.brivetia.creatortool.R.id.tvModelName;
    public static int tvNew = com.brivetia.creatortool.R.id.tvNew;
    public static int tvNum = com.brivetia.creatortool.R.id.tvNum;
    public static int tvOffPeak = com.brivetia.creatortool.R.id.tvOffPeak;
    public static int tvOffPeakMode = com.brivetia.creatortool.R.id.tvOffPeakMode;
    public static int tvOffPeakSwitchHint = com.brivetia.creatortool.R.id.tvOffPeakSwitchHint;
    public static int tvPoints = com.brivetia.creatortool.R.id.tvPoints;
    public static int tvProcessingNum = com.brivetia.creatortool.R.id.tvProcessingNum;
    public static int tvRatio = com.brivetia.creatortool.R.id.tvRatio;
    public static int tvResolution = com.brivetia.creatortool.R.id.tvResolution;
    /**
     * Matches CreationItemBinding.tvStatusSubTitle at bindings[6]. That view is rebound whenever
     * the vip LiveData, the state or the upgrade listener changes.
     */
    public static int tvStatusSubTitle = com.brivetia.creatortool.R.id.tvStatusSubTitle;
    /**
     * Matches CreationItemBinding.tvStatusTitle at bindings[5], whose text is bound from the task
     * state.
     */
    public static int tvStatusTitle = com.brivetia.creatortool.R.id.tvStatusTitle;
    public static int tvStyle = com.brivetia.creatortool.R.id.tvStyle;
    public static int tvStyleTxt = com.brivetia.creatortool.R.id.tvStyleTxt;
    /**
     * tvSubTitle and tvSubtitle differ only in letter case and copy two distinct R.id entries, so
     * choose by exact spelling.
     */
    public static int tvSubTitle = com.brivetia.creatortool.R.id.tvSubTitle;
    public static int tvSubtitle = com.brivetia.creatortool.R.id.tvSubtitle;
    /**
     * Matches CreationItemBinding.tvTaskCount at bindings[3], which is rebound when the state or
     * the sample count changes.
     */
    public static int tvTaskCount = com.brivetia.creatortool.R.id.tvTaskCount;
    public static int tvTimeLeft = com.brivetia.creatortool.R.id.tvTimeLeft;
    public static int tvTips = com.brivetia.creatortool.R.id.tvTips;
    public static int tvTitle = com.brivetia.creatortool.R.id.tvTitle;
    public static int tvTypeName = com.brivetia.creatortool.R.id.tvTypeName;
    /**
     * This is separate from tvTitle despite the similar name. The underscore puts it after every
     * other tv entry in ASCII order.
     */
    public static int tv_title = com.brivetia.creatortool.R.id.tv_title;
    public static int vHeadLine = com.brivetia.creatortool.R.id.vHeadLine;
    public static int videoPlayer = com.brivetia.creatortool.R.id.videoPlayer;
    public static int vpContainer = com.brivetia.creatortool.R.id.vpContainer;
}
