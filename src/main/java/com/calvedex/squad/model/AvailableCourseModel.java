/*
 * Maps the courses response into a list of Course entries with a name, a start date, an enrolment
 * flag and two ids. Gson sets the private fields by reflection, and only getters are exposed.
 */
package com.calvedex.squad.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Gson response of the available or enrolled courses. */
public class AvailableCourseModel {

    /**
     * Null when the response has no "Courses" key.
     */
    @SerializedName("Courses")
    @Expose
    private List<Course> courses;

    public List<Course> getCourses() {
        return courses;
    }

    public static class Course {
        @SerializedName("CourseName")
        @Expose
        private String courseName;
        @SerializedName("CourseStartDate")
        @Expose
        private String courseStartDate;
        /**
         * Boxed, so an absent flag is null rather than false; compare with Boolean.TRUE.equals to
         * avoid an unboxing error.
         */
        @SerializedName("IsEnroll")
        @Expose
        private Boolean isEnroll;
        /**
         * Primitive ints, so a missing id reads as 0.
         */
        @SerializedName("UserSquadCourseId")
        @Expose
        private int userSquadCourseId;
        @SerializedName("CourseId")
        @Expose
        private int courseId;

        public String getCourseName() {
            return courseName;
        }

        public String getCourseStartDate() {
            return courseStartDate;
        }

        public Boolean getIsEnroll() {
            return isEnroll;
        }

        public int getUserSquadCourseId() {
            return userSquadCourseId;
        }

        public int getCourseId() {
            return courseId;
        }
    }
}
