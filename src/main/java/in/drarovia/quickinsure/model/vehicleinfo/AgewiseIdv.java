package in.drarovia.quickinsure.model.vehicleinfo;

import fa.a_2;
import fa.c_2;

/**
 * One age and idv pair. The age is boxed and may be null, and the idv is held as text rather than
 * as a number.
 */
public class AgewiseIdv {

    @a_2
    @c_2("age")
    private Integer age;
    @a_2
    @c_2("idv")
    private String idv;

    public Integer getAge() {
        return age;
    }

    public String getIdv() {
        return idv;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setIdv(String idv) {
        this.idv = idv;
    }

}
