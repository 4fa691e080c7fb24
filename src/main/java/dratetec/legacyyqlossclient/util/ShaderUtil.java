/*
 * Builds one GLSL 1.20 program when the class is first loaded, and switches it on or off. The
 * program draws a texture with hue, contrast, brightness and saturation adjustments. The static
 * initializer compiles both shaders, links them and prints their info logs. UseProgram binds the
 * program and loads the four adjustment values and the sampler unit as uniforms, and UnuseProgram
 * binds program 0.
 */
package dratetec.legacyyqlossclient.util;

import org.lwjgl.opengl.GL20;

import dratetec.legacyyqlossclient.Registry;

public class ShaderUtil
{
    /**
     * Passes the position through the built-in model-view-projection matrix, so the caller's
     * current matrices place the geometry, and forwards the texture coordinate unchanged.
     */
    public static final String ShaderVertexSource = "" +
            "#version 120\n\n" +
            "attribute vec3 aPos;\n" +
            "attribute vec2 aTexCoord;\n" +
            "varying vec2 varTexCoord;\n\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = gl_ModelViewProjectionMatrix * vec4(aPos, 1.0);\n" +
            "    varTexCoord = aTexCoord;\n" +
            "}\n";
    /**
     * Applies hue, contrast, brightness and saturation in that order and forces alpha to 1. Hue
     * rotates the color around the unit gray axis (0.57735 squared times three is about 1).
     * Contrast scales around 0.5, so contrast 2 turns 0.75 into 1.0 and 0.25 into 0.0. Saturation
     * blends each channel against a weighted root-mean-square brightness. Hue 0, contrast 1,
     * brightness 0 and saturation 1 leave the sampled color unchanged.
     */
    public static final String ShaderFragmentColorSource = "" +
            "#version 120\n\n" +
            "varying vec2 varTexCoord;\n\n" +
            "uniform sampler2D inTexture;\n" +
            "uniform float inHue;\n" +
            "uniform float inContrast;\n" +
            "uniform float inBrightness;\n" +
            "uniform float inSaturation;\n\n" +
            "void ApplyHue(inout vec4 color, float rotationRadian)\n" +
            "{\n" +
            "    vec3 base = vec3(0.57735, 0.57735, 0.57735);\n" +
            "    float cosRotation = cos(rotationRadian);\n\n" +
            "    color.rgb =\n" +
            "        color.rgb * cosRotation +\n" +
            "        cross(base, color.rgb) * sin(rotationRadian) +\n" +
            "        base * dot(base, color.rgb) * (1.0 - cosRotation);\n" +
            "}\n\n" +
            "void ApplyContrast(inout vec4 color, float contrast)\n" +
            "{\n" +
            "    color.rgb = (color.rgb - 0.5) * contrast + 0.5;\n" +
            "}\n\n" +
            "void ApplyBrightness(inout vec4 color, float brightness)\n" +
            "{\n" +
            "    color.rgb = color.rgb + vec3(brightness, brightness, brightness);\n" +
            "}\n\n" +
            "void ApplySaturation(inout vec4 color, float saturation)\n" +
            "{\n" +
            "    float base = sqrt(\n" +
            "        color.r * color.r * 0.299 +\n" +
            "        color.g * color.g * 0.587 +\n" +
            "        color.b * color.b * 0.114\n" +
            "    );\n\n" +
            "    color.r = base + (color.r - base) * saturation;\n" +
            "    color.g = base + (color.g - base) * saturation;\n" +
            "    color.b = base + (color.b - base) * saturation;\n" +
            "}\n\n" +
            "vec4 ModifyColor(vec4 color, float hue, float contrast, float brightness, float saturation)\n" +
            "{\n" +
            "    vec4 modifiedColor = color;\n\n" +
            "    ApplyHue(modifiedColor, hue);\n" +
            "    ApplyContrast(modifiedColor, contrast);\n" +
            "    ApplyBrightness(modifiedColor, brightness);\n" +
            "    ApplySaturation(modifiedColor, saturation);\n\n" +
            "    return vec4(modifiedColor.rgb, 1.0);\n" +
            "}\n\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = ModifyColor(\n" +
            "        vec4(texture2D(inTexture, varTexCoord).rgb, 1.0),\n" +
            "        inHue,\n" +
            "        inContrast,\n" +
            "        inBrightness,\n" +
            "        inSaturation\n" +
            "    );\n" +
            "}\n";
    /**
     * Created in a field initializer, which runs before the static block below, so a current
     * OpenGL context must exist on the thread that first loads this class.
     */
    public static final int ShaderVertex = GL20.glCreateShader(GL20.GL_VERTEX_SHADER);
    public static final int ShaderFragmentColor;
    public static final int Program;

    static
    {
        GL20.glShaderSource(ShaderVertex, ShaderVertexSource);
        GL20.glCompileShader(ShaderVertex);
        ShaderFragmentColor = GL20.glCreateShader(GL20.GL_FRAGMENT_SHADER);
        GL20.glShaderSource(ShaderFragmentColor, ShaderFragmentColorSource);
        GL20.glCompileShader(ShaderFragmentColor);

        Program = GL20.glCreateProgram();

        GL20.glAttachShader(Program, ShaderVertex);
        GL20.glAttachShader(Program, ShaderFragmentColor);
        GL20.glLinkProgram(Program);

        // Deleting after linking only flags the shaders, and OpenGL keeps them while they stay
        // attached to the linked program.
        GL20.glDeleteShader(ShaderVertex);
        GL20.glDeleteShader(ShaderFragmentColor);
        GL20.glUseProgram(0);

        System.out.println(GL20.glGetShaderInfoLog(ShaderVertex));
        System.out.println(GL20.glGetShaderInfoLog(ShaderFragmentColor));
        System.out.println(GL20.glGetProgramInfoLog(Program));
    }

    public static void UseProgram(int textureUnit, float hue, float contrast, float brightness, float saturation)
    {
        // The program must be bound first because glUniform calls write to the program currently
        // in use.
        GL20.glUseProgram(Program);
        Registry.mc.checkGLError("UseProgram");
        // Uniform locations are looked up by name on every call, and textureUnit is the unit index
        // the sampler reads from, not a texture name.
        GL20.glUniform1i(GL20.glGetUniformLocation(Program, "inTexture"), textureUnit);
        GL20.glUniform1f(GL20.glGetUniformLocation(Program, "inHue"), hue);
        GL20.glUniform1f(GL20.glGetUniformLocation(Program, "inContrast"), contrast);
        GL20.glUniform1f(GL20.glGetUniformLocation(Program, "inBrightness"), brightness);
        GL20.glUniform1f(GL20.glGetUniformLocation(Program, "inSaturation"), saturation);
        Registry.mc.checkGLError("Saturation");
        System.out.println(GL20.glGetProgramInfoLog(ShaderUtil.Program));
    }

    public static void UnuseProgram()
    {
        // With program 0 bound, later draws no longer pass through these shaders.
        GL20.glUseProgram(0);
        Registry.mc.checkGLError("Use0");
    }
}
