package com.fenrovan.uniplugin.ocr;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int livenessCustomPromptColor = 2130968667;
        public static int livenessHomeActionLineDoingColor = 2130968668;
        public static int livenessHomeActionLineDoneColor = 2130968669;
        public static int livenessV5ExitLeftPromptColor = 2130968670;
        public static int livenessV5ExitRightPromptColor = 2130968671;
        public static int livenessV5HomeActionHatColor = 2130968672;
        public static int livenessV5HomeAgreementpageBottomButtonAfterClickColor = 2130968673;
        public static int livenessV5HomeAgreementpageBottomButtonBeforeClickColor = 2130968674;
        public static int livenessV5HomeBackgroundColor1 = 2130968675;
        public static int livenessV5HomeBackgroundColor2 = 2130968676;
        public static int livenessV5HomeCustomPromptBackgroundColor = 2130968677;
        public static int livenessV5HomeCustomPromptTextColor = 2130968678;
        public static int livenessV5HomeDeviceVerticalLongModeRemindColor = 2130968679;
        public static int livenessV5HomeDeviceVerticalRemindColor = 2130968680;
        public static int livenessV5HomeFailedRemindTextColor = 2130968681;
        public static int livenessV5HomeNormalRemindTextColor = 2130968682;
        public static int livenessV5HomeProcessBarColor = 2130968683;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int corner_8_white_bg = 2131099735;
        public static int liveness_action_down = 2131099838;
        public static int liveness_action_eye_close = 2131099839;
        public static int liveness_action_left = 2131099840;
        public static int liveness_action_mouth_close = 2131099841;
        public static int liveness_action_mouth_open = 2131099842;
        public static int liveness_action_nod_tips_icon = 2131099843;
        public static int liveness_action_normal = 2131099844;
        public static int liveness_action_right = 2131099845;
        public static int liveness_action_shake_tips_icon = 2131099846;
        public static int liveness_action_success_icon = 2131099847;
        public static int liveness_agreement_close_normal = 2131099848;
        public static int liveness_agreement_close_pressed = 2131099849;
        public static int liveness_agreement_noselected = 2131099850;
        public static int liveness_agreement_selected = 2131099851;
        public static int liveness_distance_mirror_light = 2131099852;
        public static int liveness_distance_move_image1 = 2131099853;
        public static int liveness_distance_move_image2 = 2131099854;
        public static int liveness_home_action_line_icon1 = 2131099855;
        public static int liveness_home_action_line_icon2 = 2131099856;
        public static int liveness_home_action_line_icon3 = 2131099857;
        public static int liveness_home_action_line_icon4 = 2131099858;
        public static int liveness_home_agreement = 2131099859;
        public static int liveness_home_back_highlight = 2131099860;
        public static int liveness_home_back_normal = 2131099861;
        public static int liveness_home_close = 2131099862;
        public static int liveness_home_close_white = 2131099863;
        public static int liveness_home_vertical_remind = 2131099864;
        public static int liveness_logo_icon = 2131099865;
    }

    public static final class id {
        private id() {
        }

        public static int llContainer = 2131165461;
        public static int llTransparentContainer = 2131165462;
        public static int tvContent = 2131165628;
        public static int tvTitle = 2131165629;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_permission_notice = 2131296331;
        public static int dialog_query_activity_layout = 2131296332;
    }

    public static final class raw {
        private raw() {
        }

        public static int liveness_blink = 2131492866;
        public static int liveness_mouth_open = 2131492867;
        public static int liveness_nod = 2131492868;
        public static int liveness_shakehead = 2131492869;
        public static int liveness_well_done = 2131492870;
    }

    public static final class string {
        private string() {
        }

        public static int livenessHomeDynamicActionTimeOutText = 2131558848;
        public static int livenessHomeDynamicActionWrongText = 2131558849;
        public static int livenessHomePromptFrontalEyeText = 2131558850;
        public static int livenessHomeScrnAuthorizedRejectButtonText = 2131558851;
        public static int livenessHomeScrnAuthorizedRejectText = 2131558852;
        public static int livenessV5ExitTitlePromptRightPoseText = 2131558853;
        public static int livenessV5ExitTitlePromptText = 2131558854;
        public static int livenessV5ExitTitlePromptText0 = 2131558855;
        public static int livenessV5HomeAgreementText = 2131558856;
        public static int livenessV5HomeAgreementpageBottomButtonText = 2131558857;
        public static int livenessV5HomeAgreementpageBottomTitleText = 2131558858;
        public static int livenessV5HomeAgreementpageTopTitleText = 2131558859;
        public static int livenessV5HomeCameraParameterText = 2131558860;
        public static int livenessV5HomeCloserPromptImageText = 2131558861;
        public static int livenessV5HomeCloserPromptText = 2131558862;
        public static int livenessV5HomeCreditText = 2131558863;
        public static int livenessV5HomeDynamicActionPromptText = 2131558864;
        public static int livenessV5HomeDynamicBlinkText = 2131558865;
        public static int livenessV5HomeDynamicFlashPromptText = 2131558866;
        public static int livenessV5HomeDynamicNodText = 2131558867;
        public static int livenessV5HomeDynamicOpenMouthText = 2131558868;
        public static int livenessV5HomeDynamicShakeHeadText = 2131558869;
        public static int livenessV5HomeExitPopupwindowCancelText = 2131558870;
        public static int livenessV5HomeExitPopupwindowSureText = 2131558871;
        public static int livenessV5HomePromptBlinkText = 2131558872;
        public static int livenessV5HomePromptBrighterText = 2131558873;
        public static int livenessV5HomePromptCloserText = 2131558874;
        public static int livenessV5HomePromptDarkerText = 2131558875;
        public static int livenessV5HomePromptEnvBrighterText = 2131558876;
        public static int livenessV5HomePromptEnvDarkerText = 2131558877;
        public static int livenessV5HomePromptFaceEreaText = 2131558878;
        public static int livenessV5HomePromptFrontalFaceInBoundingBoxText = 2131558879;
        public static int livenessV5HomePromptFrontalFaceText = 2131558880;
        public static int livenessV5HomePromptFurtherText = 2131558881;
        public static int livenessV5HomePromptMultiplayerText = 2131558882;
        public static int livenessV5HomePromptNoBacklightingText = 2131558883;
        public static int livenessV5HomePromptNoEyesOcclusionText = 2131558884;
        public static int livenessV5HomePromptNoMouthOcclusionText = 2131558885;
        public static int livenessV5HomePromptNodText = 2131558886;
        public static int livenessV5HomePromptOpenMouthText = 2131558887;
        public static int livenessV5HomePromptShakeHeadText = 2131558888;
        public static int livenessV5HomePromptStayStillText = 2131558889;
        public static int livenessV5HomePromptText = 2131558890;
        public static int livenessV5HomePromptTooBrightText = 2131558891;
        public static int livenessV5HomePromptVerticalText = 2131558892;
        public static int livenessV5HomePromptWaitText = 2131558893;
    }

    public static final class style {
        private style() {
        }

        public static int CustomDialog = 2131624100;
        public static int TransparentPageTheme = 2131624233;
    }
}
