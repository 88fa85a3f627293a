/*
 * Mutable holder for ten values, four ints and six strings, each with a getter that returns what
 * its setter last stored. Unset fields read as 0 for ints and null for strings. It has no logic of
 * its own. CustomMessage.getVideoMsgStr reads only getUserAction from it, and that code picks the
 * text shown for the item.
 */
package com.obtania.f2.message.bean;

public class DataBean {

        private int CallType;
        /**
         * Kept as a plain int; nothing here converts or checks the date.
         */
        private int CallDate;
        private String Sender;
        private String CallUUID;
        private String CallTip;
        private String CallSponsor;
        private String IMGroupID;
        private int AVRoomID;
        private String IMGroupType;
        /**
         * getVideoMsgStr switches on this code. Only 131 to 135 produce text there; 129, 130 and
         * any other value give an empty string.
         */
        private int UserAction;

        public int getUserAction() {
            return UserAction;
        }

        public void setUserAction(int userAction) {
            UserAction = userAction;
        }

        public int getAVRoomID() {
            return AVRoomID;
        }

        public void setAVRoomID(int AVRoomID) {
            this.AVRoomID = AVRoomID;
        }

        public int getCallType() {
            return CallType;
        }

        public void setCallType(int CallType) {
            this.CallType = CallType;
        }

        public int getCallDate() {
            return CallDate;
        }

        public void setCallDate(int CallDate) {
            this.CallDate = CallDate;
        }

        public String getSender() {
            return Sender;
        }

        public void setSender(String Sender) {
            this.Sender = Sender;
        }

        public String getCallUUID() {
            return CallUUID;
        }

        public void setCallUUID(String CallUUID) {
            this.CallUUID = CallUUID;
        }

        public String getCallTip() {
            return CallTip;
        }

        public void setCallTip(String CallTip) {
            this.CallTip = CallTip;
        }

        public String getCallSponsor() {
            return CallSponsor;
        }

        public void setCallSponsor(String CallSponsor) {
            this.CallSponsor = CallSponsor;
        }

        public String getIMGroupID() {
            return IMGroupID;
        }

        public void setIMGroupID(String IMGroupID) {
            this.IMGroupID = IMGroupID;
        }

        public String getIMGroupType() {
            return IMGroupType;
        }

        public void setIMGroupType(String IMGroupType) {
            this.IMGroupType = IMGroupType;
        }
    }
