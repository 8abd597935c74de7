/*
 * Holds only the constant that is compared with the stored password-confirmation status.
 */
package quavoria.mfguangchanwu;

/**
 * 密码界面：这里只有"已确认密码"的状态值，与 TKeys.getquerenshurumimastatus() 比较
 */
public class MimaActivity {
	public static final int QUEREN_MIMA = 1;
}
