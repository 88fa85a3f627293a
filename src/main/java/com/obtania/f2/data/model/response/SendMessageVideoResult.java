/*
 * Carries the data of a response about one topic video, wrapped as the data of BaseResult. It
 * holds the video ID, its topic text and cover image, and the poster's nickname, gender, signature
 * and user ID.
 */
package com.obtania.f2.data.model.response;

public class SendMessageVideoResult extends BaseResult<SendMessageVideoResult.Result> {
    /**
     * Fields are public but only getters are defined, so values can be assigned only through the
     * fields themselves.
     */
    public class Result {
        public int    subjectId;//话题视频ID
        public String content;//视频话题内容
        public String curVideoPic;//视频封面图
        public String nickname;//话题发表者昵称
        public int    gender;//话题发表者性别
        public String signature;//签名
        public int    subjectPublisherUid;//话题发表者id

        @Override
        public String toString() {
            // Each value is printed in single quotes, ints included, with no separator between
            // entries; e.g. subjectId 5 and content "hi" print as
            // Result{subjectId='5'content='hi'... .
            return "Result{" +
                    "subjectId='" + subjectId + '\'' +
                    "content='" + content + '\'' +
                    "curVideoPic='" + curVideoPic + '\'' +
                    "nickname='" + nickname + '\'' +
                    "gender='" + gender + '\'' +
                    "signature='" + signature + '\'' +
                    "subjectPublisherUid='" + subjectPublisherUid + '\'' +
                    '}';
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getContent() {
            return content;
        }

        public String getCurVideoPic() {
            return curVideoPic;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public int getSubjectPublisherUid() {
            return subjectPublisherUid;
        }
    }
}
